/*
 * Fills the two manager fields of a CardPresenter from Providers stored at construction; create is
 * a static factory taking the same two providers in the same order. injectMembers rejects a null
 * instance, then calls get() on each provider and assigns the results directly, so those fields
 * must be reachable from this package. Because get() runs on every injection, whether cards share
 * managers depends on how the providers are scoped.
 */
package ru.renritec.app.ui.adapter.feed.card;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.subscriptions.SubscriptionsManager;

public final class CardPresenter_MembersInjector implements MembersInjector<CardPresenter> {
  /**
   * Supplies a SubscriptionsManager for the field named subscriptionManager (singular).
   */
  private final Provider<SubscriptionsManager> subscriptionManagerProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public CardPresenter_MembersInjector(
      Provider<SubscriptionsManager> subscriptionManagerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  public static MembersInjector<CardPresenter> create(
      Provider<SubscriptionsManager> subscriptionManagerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new CardPresenter_MembersInjector(subscriptionManagerProvider, authorizationManagerProvider);
  }

  @Override
  public void injectMembers(CardPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Set before authorizationManager; if this get() throws, neither field is assigned.
    instance.subscriptionManager = subscriptionManagerProvider.get();
    instance.authorizationManager = authorizationManagerProvider.get();
  }
}
