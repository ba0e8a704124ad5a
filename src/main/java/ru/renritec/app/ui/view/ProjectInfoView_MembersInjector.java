/*
 * Fills four fields of an existing ProjectInfoView from providers stored at construction: an
 * authorization manager, a subscriptions manager, a router and an endpoint. injectMembers asks
 * each provider for a value once per call, in that order, and passes it to the matching static
 * setter, which assigns the field. The setters can also be called alone to set a single field
 * without touching the others.
 */
package ru.renritec.app.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.app.ui.Router;
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager;
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;

/**
 * AuthorizationManager here is the ru.renritec.multiplatform.shared.authorization.manager type. It
 * is not the ru.renritec.authorization.AuthorizationManager bound by
 * RtModule_ProvideAuthorizationManagerFactory.
 */
@DaggerGenerated
public final class ProjectInfoView_MembersInjector implements MembersInjector<ProjectInfoView> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  /**
   * Named in the singular to match the view's subscriptionManager field, which
   * injectSubscriptionManager assigns. Its type is still SubscriptionsManager.
   */
  private final Provider<SubscriptionsManager> subscriptionManagerProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Endpoint> endpointProvider;

  public ProjectInfoView_MembersInjector(
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<SubscriptionsManager> subscriptionManagerProvider, Provider<Router> routerProvider,
      Provider<Endpoint> endpointProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.routerProvider = routerProvider;
    this.endpointProvider = endpointProvider;
  }

  public static MembersInjector<ProjectInfoView> create(
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<SubscriptionsManager> subscriptionManagerProvider, Provider<Router> routerProvider,
      Provider<Endpoint> endpointProvider) {
    return new ProjectInfoView_MembersInjector(authorizationManagerProvider, subscriptionManagerProvider, routerProvider, endpointProvider);
  }

  @Override
  public void injectMembers(ProjectInfoView instance) {
    // The authorization manager is set first and the endpoint last. If a get() throws, the fields
    // after it are not assigned and keep their earlier values.
    injectAuthorizationManager(instance, authorizationManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectRouter(instance, routerProvider.get());
    injectEndpoint(instance, endpointProvider.get());
  }

  public static void injectAuthorizationManager(ProjectInfoView instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectSubscriptionManager(ProjectInfoView instance,
      SubscriptionsManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectRouter(ProjectInfoView instance, Router router) {
    instance.router = router;
  }

  /**
   * Plain assignment with no null check, as with the other three setters.
   */
  public static void injectEndpoint(ProjectInfoView instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }
}
