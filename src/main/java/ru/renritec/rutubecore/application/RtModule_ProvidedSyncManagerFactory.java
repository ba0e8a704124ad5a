/*
 * Supplies a SyncManager to Dagger by passing six dependencies to RtModule.providedSyncManager.
 * The factory holds the module and one Provider per dependency. Nothing is fetched when it is
 * built. Each get() call asks every provider for a value, in constructor order, and hands them to
 * the static providedSyncManager. That method can also be called directly with ready objects, and
 * it rejects a null result from the module.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.renritecAnalytics.manager.IAnalyticsManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.playlist.PlaylistManager;
import ru.renritec.rutubecore.manager.subscriptions.SubscriptionsManager;
import ru.renritec.rutubecore.manager.sync.SyncManager;
import ru.renritec.rutubecore.manager.videoprogress.VideoProgressManager;

public final class RtModule_ProvidedSyncManagerFactory implements Factory<SyncManager> {
  /**
   * Module whose providedSyncManager method actually builds the manager; kept so that every get()
   * call can reach it again.
   */
  private final RtModule module;

  /**
   * Providers are only stored here and resolved inside get(), so their dependencies are created no
   * earlier than the first request for a SyncManager.
   */
  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  /**
   * Analytics dependency; it is passed third, after the network executor and the authorization
   * manager.
   */
  private final Provider<IAnalyticsManager> mainAppAnalyticsManagerProvider;

  private final Provider<VideoProgressManager> videoProgressManagerProvider;

  private final Provider<SubscriptionsManager> subscriptionsManagerProvider;

  private final Provider<PlaylistManager> playlistManagerProvider;

  public RtModule_ProvidedSyncManagerFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<IAnalyticsManager> mainAppAnalyticsManagerProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<SubscriptionsManager> subscriptionsManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.mainAppAnalyticsManagerProvider = mainAppAnalyticsManagerProvider;
    this.videoProgressManagerProvider = videoProgressManagerProvider;
    this.subscriptionsManagerProvider = subscriptionsManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  /**
   * Nothing is cached in this factory: every call queries all six providers again and calls the
   * module method again, so whether callers share one SyncManager depends on those providers and
   * on the module.
   */
  @Override
  public SyncManager get() {
    // The provider values must be passed in the same order as providedSyncManager's parameters;
    // the types differ, so swapping two arguments fails to compile rather than silently mixing
    // them up.
    return providedSyncManager(module, networkExecutorProvider.get(), authorizationManagerProvider.get(), mainAppAnalyticsManagerProvider.get(), videoProgressManagerProvider.get(), subscriptionsManagerProvider.get(), playlistManagerProvider.get());
  }

  /**
   * Static entry point for building the factory; it only forwards its arguments to the constructor
   * and does no checks of its own.
   */
  public static RtModule_ProvidedSyncManagerFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<IAnalyticsManager> mainAppAnalyticsManagerProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<SubscriptionsManager> subscriptionsManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider) {
    return new RtModule_ProvidedSyncManagerFactory(module, networkExecutorProvider, authorizationManagerProvider, mainAppAnalyticsManagerProvider, videoProgressManagerProvider, subscriptionsManagerProvider, playlistManagerProvider);
  }

  /**
   * Usable without a factory instance; all dependencies are passed in already resolved.
   */
  public static SyncManager providedSyncManager(RtModule instance,
      RtNetworkExecutor networkExecutor, AuthorizationManager authorizationManager,
      IAnalyticsManager mainAppAnalyticsManager, VideoProgressManager videoProgressManager,
      SubscriptionsManager subscriptionsManager, PlaylistManager playlistManager) {
    // checkNotNullFromProvides returns the module's result unchanged when it is not null and
    // throws a NullPointerException when the module returns null, so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providedSyncManager(networkExecutor, authorizationManager, mainAppAnalyticsManager, videoProgressManager, subscriptionsManager, playlistManager));
  }
}
