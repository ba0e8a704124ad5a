/*
 * Builds an AppLocationManager through RtModule's provideAppLocationInfo method. The factory keeps
 * the module and a provider of RtNetworkExecutor. Each get() first obtains an executor from that
 * provider and then passes it to the module method, so every call asks both again and nothing is
 * cached here.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.location.AppLocationManager;

@DaggerGenerated
public final class RtModule_ProvideAppLocationInfoFactory implements Factory<AppLocationManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  public RtModule_ProvideAppLocationInfoFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  @Override
  public AppLocationManager get() {
    return provideAppLocationInfo(module, networkExecutorProvider.get());
  }

  public static RtModule_ProvideAppLocationInfoFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    return new RtModule_ProvideAppLocationInfoFactory(module, networkExecutorProvider);
  }

  public static AppLocationManager provideAppLocationInfo(RtModule instance,
      RtNetworkExecutor networkExecutor) {
    // A null result from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLocationInfo(networkExecutor));
  }
}
