/*
 * Sets the subscriptionManager field on a PlayerBottomActionsLayout from a provider of
 * SubscriptionsManager. injectMembers fetches one value per call and passes it to the static
 * setter. That setter can also be used directly with an existing manager. The field is assigned
 * from this class, so it cannot be private.
 */
package ru.renritec.rutubecore.ui.view.playerBottomActionsLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;

public final class PlayerBottomActionsLayout_MembersInjector implements MembersInjector<PlayerBottomActionsLayout> {
  private final Provider<SubscriptionsManager> subscriptionManagerProvider;

  public PlayerBottomActionsLayout_MembersInjector(
      Provider<SubscriptionsManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public void injectMembers(PlayerBottomActionsLayout instance) {
    // Each call asks the provider again, so repeated injection may replace the manager with a
    // different instance.
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  public static void injectSubscriptionManager(PlayerBottomActionsLayout instance,
      SubscriptionsManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
