/*
 * Provides a PlaylistManager by passing an RtNetworkExecutor from the injected provider to
 * AppModule.providedPlaylistManager. The factory holds only the module and that one provider. Each
 * call to get reads the provider again and calls the module method.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.playlist.PlaylistManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class AppModule_ProvidedPlaylistManagerFactory implements Factory<PlaylistManager> {
  private final AppModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  public AppModule_ProvidedPlaylistManagerFactory(AppModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  @Override
  public PlaylistManager get() {
    // Nothing is cached here, so every get call delegates to the module afresh.
    return providedPlaylistManager(module, networkExecutorProvider.get());
  }

  public static AppModule_ProvidedPlaylistManagerFactory create(AppModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    return new AppModule_ProvidedPlaylistManagerFactory(module, networkExecutorProvider);
  }

  public static PlaylistManager providedPlaylistManager(AppModule instance,
      RtNetworkExecutor networkExecutor) {
    // A null PlaylistManager from the module is rejected with a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.providedPlaylistManager(networkExecutor));
  }
}
