/*
 * Assigns a SubscriptionManager to the subscriptionManager field of an existing
 * ChannelCellPresenter. injectMembers fetches one value from the provider stored at construction
 * and passes it to the static injectSubscriptionManager, which performs the assignment.
 */
package ru.renritec.app.ui.adapter.feed.channel;

import d4.MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

import Kc.SubscriptionManager;

public final class ChannelCellPresenter_MembersInjector implements MembersInjector<ChannelCellPresenter> {
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public ChannelCellPresenter_MembersInjector(
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<ChannelCellPresenter> create(
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new ChannelCellPresenter_MembersInjector(subscriptionManagerProvider);
  }

  /**
   * Adapts the o4.Provider with Providers.asDaggerProvider before storing it.
   */
  public static MembersInjector<ChannelCellPresenter> create(
      o4.Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new ChannelCellPresenter_MembersInjector(Providers.asDaggerProvider(subscriptionManagerProvider));
  }

  @Override
  public void injectMembers(ChannelCellPresenter instance) {
    // One get() per call; injecting the same presenter again replaces the previous manager.
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  /**
   * Usable on its own when a SubscriptionManager is already available, bypassing the provider.
   */
  public static void injectSubscriptionManager(ChannelCellPresenter instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
