/*
 * Sets a PushDisabledPresenter's context and pushAnalyticsLogger fields by direct assignment. The
 * two setters share no state, so the order of calls doesn't matter, and the fields must remain
 * visible from this package for the writes to compile.
 */
package ru.renritec.rutubecore.ui.fragment.pushdisabled;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger;

@DaggerGenerated
public final class PushDisabledPresenter_MembersInjector implements MembersInjector<PushDisabledPresenter> {
  public static void injectContext(PushDisabledPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectPushAnalyticsLogger(PushDisabledPresenter instance,
      PushAnalyticsLogger pushAnalyticsLogger) {
    instance.pushAnalyticsLogger = pushAnalyticsLogger;
  }
}
