/*
 * Supplies an IMainAppAnalyticsLogger to an existing ChannelInfoPresenter: injectMembers takes one
 * value from the stored Provider and passes it to the static setter, which assigns the field.
 */
package ru.renritec.rutubecore.ui.adapter.feed.channelInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;

public final class ChannelInfoPresenter_MembersInjector implements MembersInjector<ChannelInfoPresenter> {
  private final Provider<IMainAppAnalyticsLogger> mainAppAnalyticsLogger;

  public ChannelInfoPresenter_MembersInjector(
      Provider<IMainAppAnalyticsLogger> mainAppAnalyticsLogger) {
    this.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
  }

  @Override
  public void injectMembers(ChannelInfoPresenter instance) {
    injectMainAppAnalyticsLogger(instance, mainAppAnalyticsLogger.get());
  }

  public static void injectMainAppAnalyticsLogger(ChannelInfoPresenter instance,
      IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
    // Assigning directly needs the field to be non-private and in this package; a null argument is
    // stored as is, with no check here.
    instance.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
  }
}
