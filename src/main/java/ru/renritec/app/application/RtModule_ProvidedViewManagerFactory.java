/*
 * Supplies a ViewManager by handing the RtNetworkExecutor and AnalyticsManager from its providers
 * to RtModule.providedViewManager. Provider lookups happen inside get() only, and the factory
 * keeps no instance between calls, so repeated requests rebuild the manager through the module.
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.views.ViewManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class RtModule_ProvidedViewManagerFactory implements Factory<ViewManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RtModule_ProvidedViewManagerFactory(
      RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ViewManager get() {
    // The executor comes first and the analytics manager second, matching the module method's
    // parameters.
    ViewManager result =
        module.providedViewManager(
            networkExecutorProvider.get(), analyticsManagerProvider.get());
    // A null result raises NullPointerException with the stated message instead of propagating.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ViewManager> create(
      RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RtModule_ProvidedViewManagerFactory(module, networkExecutorProvider, analyticsManagerProvider);
  }
}
