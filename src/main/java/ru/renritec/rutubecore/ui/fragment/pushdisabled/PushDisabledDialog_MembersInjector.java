/*
 * Gives a PushDisabledDialog its PushAnalyticsLogger and Context through two static setters. Each
 * is a plain field assignment with no checks, so they can run in either order, and later calls
 * overwrite.
 */
package ru.renritec.rutubecore.ui.fragment.pushdisabled;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger;

@DaggerGenerated
public final class PushDisabledDialog_MembersInjector implements MembersInjector<PushDisabledDialog> {
  public static void injectPushAnalyticsLogger(PushDisabledDialog instance,
      PushAnalyticsLogger pushAnalyticsLogger) {
    instance.pushAnalyticsLogger = pushAnalyticsLogger;
  }

  public static void injectContext(PushDisabledDialog instance, Context context) {
    instance.context = context;
  }
}
