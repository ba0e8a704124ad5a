/*
 * Fills the three dependency fields of an existing TvProfilePresenter for Dagger. A caller builds
 * one injector through create, passing a provider for the auth manager, the network executor and
 * analytics. It then calls injectMembers on each presenter, which pulls one value from every
 * provider and writes it straight into the matching presenter field. The static inject methods
 * each set a single field and work without an injector instance.
 */
package ru.renritec.app.ui.fragment.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class TvProfilePresenter_MembersInjector implements MembersInjector<TvProfilePresenter> {
  private final Provider<TvAuthManager> authManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsProvider> analyticsProvider;

  public TvProfilePresenter_MembersInjector(Provider<TvAuthManager> authManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsProvider> analyticsProvider) {
    this.authManagerProvider = authManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Does the same as the constructor but returns the interface type, so callers depend only on
   * MembersInjector.
   */
  public static MembersInjector<TvProfilePresenter> create(
      Provider<TvAuthManager> authManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsProvider> analyticsProvider) {
    return new TvProfilePresenter_MembersInjector(authManagerProvider, networkExecutorProvider,
        analyticsProvider);
  }

  public static void injectAnalyticsProvider(TvProfilePresenter instance,
      AnalyticsProvider analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectAuthManager(TvProfilePresenter instance,
      TvAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectNetworkExecutor(TvProfilePresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  @Override
  public void injectMembers(TvProfilePresenter instance) {
    // Each provider is asked once per call, so a provider that hands out fresh objects gives every
    // injected presenter its own instance.
    injectAuthManager(instance, authManagerProvider.get());
    injectNetworkExecutor(instance, networkExecutorProvider.get());
    injectAnalyticsProvider(instance, analyticsProvider.get());
  }
}
