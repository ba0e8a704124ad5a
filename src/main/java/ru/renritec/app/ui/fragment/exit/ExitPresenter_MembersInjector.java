/*
 * Completes an ExitPresenter by setting its endpoint, network executor, auth manager and analytics
 * provider fields from four Dagger providers. The constructor and create only capture the
 * providers. Each injectMembers call resolves all four in a fixed order and writes each result
 * through its own static setter. Those setters reach into the presenter's fields directly, so the
 * fields must remain accessible from this package, and the presenter should not touch them before
 * injection.
 */
package ru.renritec.app.ui.fragment.exit;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class ExitPresenter_MembersInjector implements MembersInjector<ExitPresenter> {
  private final Provider<Endpoint> endpointProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<TvAuthManager> authManagerProvider;

  private final Provider<AnalyticsProvider> analyticsProvider;

  public ExitPresenter_MembersInjector(Provider<Endpoint> endpointProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider,
      Provider<AnalyticsProvider> analyticsProvider) {
    this.endpointProvider = endpointProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.authManagerProvider = authManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ExitPresenter> create(Provider<Endpoint> endpointProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider,
      Provider<AnalyticsProvider> analyticsProvider) {
    return new ExitPresenter_MembersInjector(endpointProvider, networkExecutorProvider, authManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ExitPresenter instance) {
    // The endpoint is resolved first. If any get throws, the fields already set stay set and the
    // rest are left as they were.
    injectEndpoint(instance, endpointProvider.get());
    injectNetworkExecutor(instance, networkExecutorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectAnalyticsProvider(instance, analyticsProvider.get());
  }

  public static void injectEndpoint(ExitPresenter instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectNetworkExecutor(ExitPresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  public static void injectAuthManager(ExitPresenter instance, TvAuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * The field shares its name with this injector's provider field but belongs to the presenter.
   * Here it receives the resolved value, not the Provider.
   */
  public static void injectAnalyticsProvider(ExitPresenter instance,
      AnalyticsProvider analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }
}
