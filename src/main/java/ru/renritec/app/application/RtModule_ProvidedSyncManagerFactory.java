/*
 * Assembles a SyncManager from six dependencies, the network executor and the authorization,
 * analytics, video progress, subscriptions and playlist managers, each read from its own provider
 * and passed to RtModule.providedSyncManager. Because the subscriptions and playlist managers are
 * inputs, requesting a SyncManager also triggers those providers' get() calls. Providers are held
 * from construction and only consulted inside get(), so nothing is resolved until a SyncManager is
 * requested, and every request repeats the whole lookup.
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.playlist.PlaylistManager;
import ru.renritec.app.manager.subscriptions.SubscriptionsManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.app.manager.videoprogress.VideoProgressManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class RtModule_ProvidedSyncManagerFactory implements Factory<SyncManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<VideoProgressManager> videoProgressManagerProvider;

  private final Provider<SubscriptionsManager> subscriptionsManagerProvider;

  private final Provider<PlaylistManager> playlistManagerProvider;

  public RtModule_ProvidedSyncManagerFactory(
      RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<SubscriptionsManager> subscriptionsManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.videoProgressManagerProvider = videoProgressManagerProvider;
    this.subscriptionsManagerProvider = subscriptionsManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public SyncManager get() {
    // Argument order mirrors the module method's parameter list; the six provider calls run left
    // to right, and an exception from any of them skips the later ones and the module call.
    SyncManager result =
        module.providedSyncManager(
            networkExecutorProvider.get(),
            authorizationManagerProvider.get(),
            analyticsManagerProvider.get(),
            videoProgressManagerProvider.get(),
            subscriptionsManagerProvider.get(),
            playlistManagerProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Takes providers rather than instances, so this can be wired before the dependencies exist, as
   * long as they can be supplied by the time get() is first called.
   */
  public static Factory<SyncManager> create(
      RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<SubscriptionsManager> subscriptionsManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider) {
    return new RtModule_ProvidedSyncManagerFactory(module, networkExecutorProvider, authorizationManagerProvider, analyticsManagerProvider, videoProgressManagerProvider, subscriptionsManagerProvider, playlistManagerProvider);
  }
}
