/*
 * Injects the authorization, auth-options and analytics managers into a
 * SubscriptionsCellPresenter, field for field in the same way as the profile cell's injector. The
 * providers are captured once, and injectMembers asks each of them again on every call. Two
 * injected presenters therefore get shared or separate managers according to each binding, not
 * according to this class.
 */
package ru.renritec.app.ui.adapter.feed.subscriptions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.authoptions.AuthOptionsManager;

public final class SubscriptionsCellPresenter_MembersInjector implements MembersInjector<SubscriptionsCellPresenter> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<AuthOptionsManager> authOptionsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SubscriptionsCellPresenter_MembersInjector(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.authOptionsManagerProvider = authOptionsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same three providers in the same
   * order.
   */
  public static MembersInjector<SubscriptionsCellPresenter> create(
      Provider<AuthorizationManager> authorizationManagerProvider, Provider<AuthOptionsManager> authOptionsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SubscriptionsCellPresenter_MembersInjector(authorizationManagerProvider, authOptionsManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(SubscriptionsCellPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This class writes the presenter's fields directly, so those fields cannot be private and
    // must stay reachable from this package.
    instance.authorizationManager = authorizationManagerProvider.get();
    instance.authOptionsManager = authOptionsManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
