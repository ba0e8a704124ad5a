/*
 * Fills the two manager fields of a CardFilmPresenter from Providers stored at construction, with
 * create as a static factory taking the same two providers in the same order. injectMembers
 * rejects a null instance, then calls get() on each provider and writes the results directly into
 * the fields, which must be reachable from this package. Every injection calls get() again, so
 * whether film cards share managers depends on how the providers are scoped.
 */
package ru.renritec.app.ui.adapter.feed.cardfilm;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.subscriptions.SubscriptionsManager;

public final class CardFilmPresenter_MembersInjector implements MembersInjector<CardFilmPresenter> {
  /**
   * Supplies a SubscriptionsManager for the field named subscriptionManager (singular).
   */
  private final Provider<SubscriptionsManager> subscriptionManagerProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public CardFilmPresenter_MembersInjector(
      Provider<SubscriptionsManager> subscriptionManagerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  public static MembersInjector<CardFilmPresenter> create(
      Provider<SubscriptionsManager> subscriptionManagerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new CardFilmPresenter_MembersInjector(subscriptionManagerProvider, authorizationManagerProvider);
  }

  @Override
  public void injectMembers(CardFilmPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Set before authorizationManager; if this get() throws, neither field is assigned.
    instance.subscriptionManager = subscriptionManagerProvider.get();
    instance.authorizationManager = authorizationManagerProvider.get();
  }
}
