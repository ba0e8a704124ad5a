/*
 * Creates a SubscriptionsManager by fetching an RtNetworkExecutor and an AnalyticsManager from
 * their providers and forwarding them to RtModule.providedSubsciptionsManager. Nothing is resolved
 * until get() is called and nothing is cached afterwards, so each call yields whatever the module
 * method returns for fresh provider values.
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.subscriptions.SubscriptionsManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class RtModule_ProvidedSubsciptionsManagerFactory implements Factory<SubscriptionsManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RtModule_ProvidedSubsciptionsManagerFactory(
      RtModule module, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SubscriptionsManager get() {
    // The executor is fetched before the analytics manager; if either provider throws, the module
    // method is not reached.
    SubscriptionsManager result =
        module.providedSubsciptionsManager(
            networkExecutorProvider.get(), analyticsManagerProvider.get());
    // Turns a null from the module method into a NullPointerException.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<SubscriptionsManager> create(
      RtModule module, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RtModule_ProvidedSubsciptionsManagerFactory(module, networkExecutorProvider, analyticsManagerProvider);
  }
}
