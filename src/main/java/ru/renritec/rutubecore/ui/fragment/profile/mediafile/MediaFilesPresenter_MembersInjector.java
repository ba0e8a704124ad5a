/*
 * Gives Dagger two static setters that write the context and the analytics logger straight into a
 * MediaFilesPresenter's fields. Neither setter depends on the other, so they can run in either
 * order.
 */
package ru.renritec.rutubecore.ui.fragment.profile.mediafile;

import android.content.Context;

import dagger.MembersInjector;

import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;

public final class MediaFilesPresenter_MembersInjector implements MembersInjector<MediaFilesPresenter> {
  @Override
  public void injectMembers(MediaFilesPresenter instance) {
  }

  public static void injectContext(MediaFilesPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectMainAppAnalyticsLogger(MediaFilesPresenter instance,
      IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
    instance.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
  }
}
