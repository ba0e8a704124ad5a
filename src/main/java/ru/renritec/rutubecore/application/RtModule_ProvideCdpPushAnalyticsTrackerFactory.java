/*
 * Supplies a CdpPushAnalyticsTracker built by RtModule.provideCdpPushAnalyticsTracker from a
 * network executor. get() asks the executor provider on every call and forwards the result, and
 * the static method exposes the same construction for callers that already have an executor.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.push.cdp.CdpPushAnalyticsTracker;

public final class RtModule_ProvideCdpPushAnalyticsTrackerFactory implements Factory<CdpPushAnalyticsTracker> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  public RtModule_ProvideCdpPushAnalyticsTrackerFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  @Override
  public CdpPushAnalyticsTracker get() {
    // The executor comes from the provider at each call, so the tracker receives whatever executor
    // that provider yields at that moment.
    return provideCdpPushAnalyticsTracker(module, networkExecutorProvider.get());
  }

  public static RtModule_ProvideCdpPushAnalyticsTrackerFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    return new RtModule_ProvideCdpPushAnalyticsTrackerFactory(module, networkExecutorProvider);
  }

  public static CdpPushAnalyticsTracker provideCdpPushAnalyticsTracker(RtModule instance,
      RtNetworkExecutor networkExecutor) {
    // A null tracker from the module is converted to NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCdpPushAnalyticsTracker(networkExecutor));
  }
}
