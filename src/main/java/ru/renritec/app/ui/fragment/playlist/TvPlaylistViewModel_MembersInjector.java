/*
 * Fills the three injectable fields of a TvPlaylistViewModel that already exists. The constructor
 * and the static create method only store the providers, so nothing is resolved until
 * injectMembers runs. injectMembers then takes one value from each stored Provider and hands it to
 * a static setter that assigns the matching field. The static setters can also be called on their
 * own to assign one field with a value the caller already has.
 */
package ru.renritec.app.ui.fragment.playlist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.app.ui.Router;
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;

@DaggerGenerated
public final class TvPlaylistViewModel_MembersInjector implements MembersInjector<TvPlaylistViewModel> {
  private final Provider<Endpoint> endpointProvider;

  private final Provider<SubscriptionsManager> subscriptionsManagerProvider;

  private final Provider<Router> routerProvider;

  public TvPlaylistViewModel_MembersInjector(Provider<Endpoint> endpointProvider,
      Provider<SubscriptionsManager> subscriptionsManagerProvider,
      Provider<Router> routerProvider) {
    this.endpointProvider = endpointProvider;
    this.subscriptionsManagerProvider = subscriptionsManagerProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<TvPlaylistViewModel> create(
      Provider<Endpoint> endpointProvider, Provider<SubscriptionsManager> subscriptionsManagerProvider,
      Provider<Router> routerProvider) {
    return new TvPlaylistViewModel_MembersInjector(endpointProvider, subscriptionsManagerProvider, routerProvider);
  }

  @Override
  public void injectMembers(TvPlaylistViewModel instance) {
    // Fields are set in the order endpoint, subscriptions manager, router, and every call asks
    // each provider again. If a get() throws, the sequence stops and the later fields stay
    // unassigned.
    injectEndpoint(instance, endpointProvider.get());
    injectSubscriptionsManager(instance, subscriptionsManagerProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectEndpoint(TvPlaylistViewModel instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectSubscriptionsManager(TvPlaylistViewModel instance,
      SubscriptionsManager subscriptionsManager) {
    instance.subscriptionsManager = subscriptionsManager;
  }

  public static void injectRouter(TvPlaylistViewModel instance, Router router) {
    instance.router = router;
  }
}
