/*
 * Supplies an IMainAppAnalyticsLogger to an existing ScrollEventHandler: each injectMembers call
 * takes one value from the stored Provider and assigns it to the handler's field through the
 * static setter.
 */
package ru.renritec.rutubecore.ui.listeners.recycler;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;

public final class ScrollEventHandler_MembersInjector implements MembersInjector<ScrollEventHandler> {
  private final Provider<IMainAppAnalyticsLogger> mainAppAnalyticsLogger;

  public ScrollEventHandler_MembersInjector(
      Provider<IMainAppAnalyticsLogger> mainAppAnalyticsLogger) {
    this.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
  }

  @Override
  public void injectMembers(ScrollEventHandler instance) {
    // Calling this again replaces the logger with whatever the Provider returns at that time.
    injectMainAppAnalyticsLogger(instance, mainAppAnalyticsLogger.get());
  }

  public static void injectMainAppAnalyticsLogger(ScrollEventHandler instance,
      IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
    instance.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
  }
}
