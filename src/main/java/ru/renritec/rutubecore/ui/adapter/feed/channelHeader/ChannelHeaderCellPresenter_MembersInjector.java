/*
 * Sets the subscriptionManager field of a ChannelHeaderCellPresenter to the caller's
 * SubscriptionsManager. The write is a plain assignment with no null check, so whatever is passed
 * is stored as is.
 */
package ru.renritec.rutubecore.ui.adapter.feed.channelHeader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;

@DaggerGenerated
public final class ChannelHeaderCellPresenter_MembersInjector implements MembersInjector<ChannelHeaderCellPresenter> {
  public static void injectSubscriptionManager(ChannelHeaderCellPresenter instance,
      SubscriptionsManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
