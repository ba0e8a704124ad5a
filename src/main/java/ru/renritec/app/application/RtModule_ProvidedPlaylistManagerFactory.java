/*
 * Produces a PlaylistManager from an RtNetworkExecutor and an AnalyticsManager, both fetched from
 * providers at the moment get() is called and forwarded to RtModule.providedPlaylistManager. The
 * module instance passed at construction is the one whose method is invoked, so a different module
 * given there changes how the manager is built.
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.playlist.PlaylistManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class RtModule_ProvidedPlaylistManagerFactory implements Factory<PlaylistManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RtModule_ProvidedPlaylistManagerFactory(
      RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PlaylistManager get() {
    // No result is kept between calls; a second get() asks both providers again and calls the
    // module method again.
    PlaylistManager result =
        module.providedPlaylistManager(
            networkExecutorProvider.get(), analyticsManagerProvider.get());
    // A null result throws NullPointerException with this message rather than reaching injection
    // sites.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<PlaylistManager> create(
      RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RtModule_ProvidedPlaylistManagerFactory(module, networkExecutorProvider, analyticsManagerProvider);
  }
}
