/*
 * Creates the ViewManager from RtModule using the network executor and an IAnalyticsManager. The
 * constructor and create() just keep the module and both providers. get() resolves each provider
 * and calls the static providedViewManager, which invokes the module and throws on a null result.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.analytics.old.core.manager.IAnalyticsManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.views.ViewManager;

public final class RtModule_ProvidedViewManagerFactory implements Factory<ViewManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  /**
   * Supplies the IAnalyticsManager from the analytics.old.core.manager package. It is passed to
   * the module as the second argument, after the executor.
   */
  private final Provider<IAnalyticsManager> mainAppAnalyticsManagerProvider;

  public RtModule_ProvidedViewManagerFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<IAnalyticsManager> mainAppAnalyticsManagerProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.mainAppAnalyticsManagerProvider = mainAppAnalyticsManagerProvider;
  }

  @Override
  public ViewManager get() {
    // The executor provider is asked first, then the analytics provider, on every call.
    return providedViewManager(module, networkExecutorProvider.get(), mainAppAnalyticsManagerProvider.get());
  }

  public static RtModule_ProvidedViewManagerFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<IAnalyticsManager> mainAppAnalyticsManagerProvider) {
    return new RtModule_ProvidedViewManagerFactory(module, networkExecutorProvider, mainAppAnalyticsManagerProvider);
  }

  public static ViewManager providedViewManager(RtModule instance,
      RtNetworkExecutor networkExecutor, IAnalyticsManager mainAppAnalyticsManager) {
    return Preconditions.checkNotNullFromProvides(instance.providedViewManager(networkExecutor, mainAppAnalyticsManager));
  }
}
