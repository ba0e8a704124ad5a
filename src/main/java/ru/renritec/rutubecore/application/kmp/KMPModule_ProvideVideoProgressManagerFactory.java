/*
 * Assembles the VideoProgressManager from one local source and three remote pieces: the
 * LocalVideoProgressDataSource, the GetRemoteVideoProgress and GetRemoteVideoHistory use cases,
 * and the GetAppUserChangedFlow. Each comes from its own Provider and is resolved only when get()
 * runs. The other KMP factories supply these same four types, built from a database driver, a
 * network client, a host provider, a feature provider and an authorization manager.
 * KMPModule.provideVideoProgressManager then combines them.
 */
package ru.renritec.rutubecore.application.kmp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource;
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager;
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetAppUserChangedFlow;
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoHistory;
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoProgress;

@DaggerGenerated
public final class KMPModule_ProvideVideoProgressManagerFactory implements Factory<VideoProgressManager> {
  private final KMPModule module;

  private final Provider<LocalVideoProgressDataSource> localVideoProgressDataSourceProvider;

  private final Provider<GetRemoteVideoProgress> getRemoteVideoProgressProvider;

  private final Provider<GetRemoteVideoHistory> getRemoteVideoHistoryProvider;

  private final Provider<GetAppUserChangedFlow> getAppUserChangedFlowProvider;

  /**
   * The constructor only stores providers and resolves nothing. This lets the component build the
   * factory before any of its dependencies have been created.
   */
  public KMPModule_ProvideVideoProgressManagerFactory(KMPModule module,
      Provider<LocalVideoProgressDataSource> localVideoProgressDataSourceProvider,
      Provider<GetRemoteVideoProgress> getRemoteVideoProgressProvider,
      Provider<GetRemoteVideoHistory> getRemoteVideoHistoryProvider,
      Provider<GetAppUserChangedFlow> getAppUserChangedFlowProvider) {
    this.module = module;
    this.localVideoProgressDataSourceProvider = localVideoProgressDataSourceProvider;
    this.getRemoteVideoProgressProvider = getRemoteVideoProgressProvider;
    this.getRemoteVideoHistoryProvider = getRemoteVideoHistoryProvider;
    this.getAppUserChangedFlowProvider = getAppUserChangedFlowProvider;
  }

  @Override
  public VideoProgressManager get() {
    // Resolution order is local source, then remote progress, remote history and the user change
    // flow. All three remote inputs are built from an AuthorizationManager, so whether they share
    // one instance depends on how the component binds it.
    return provideVideoProgressManager(module, localVideoProgressDataSourceProvider.get(), getRemoteVideoProgressProvider.get(), getRemoteVideoHistoryProvider.get(), getAppUserChangedFlowProvider.get());
  }

  public static KMPModule_ProvideVideoProgressManagerFactory create(KMPModule module,
      Provider<LocalVideoProgressDataSource> localVideoProgressDataSourceProvider,
      Provider<GetRemoteVideoProgress> getRemoteVideoProgressProvider,
      Provider<GetRemoteVideoHistory> getRemoteVideoHistoryProvider,
      Provider<GetAppUserChangedFlow> getAppUserChangedFlowProvider) {
    return new KMPModule_ProvideVideoProgressManagerFactory(module, localVideoProgressDataSourceProvider, getRemoteVideoProgressProvider, getRemoteVideoHistoryProvider, getAppUserChangedFlowProvider);
  }

  public static VideoProgressManager provideVideoProgressManager(KMPModule instance,
      LocalVideoProgressDataSource localVideoProgressDataSource,
      GetRemoteVideoProgress getRemoteVideoProgress,
      GetRemoteVideoHistory getRemoteVideoHistory,
      GetAppUserChangedFlow getAppUserChangedFlow) {
    // Throws a NullPointerException if provideVideoProgressManager returns null, so a missing
    // manager fails at injection time rather than later at use.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoProgressManager(localVideoProgressDataSource, getRemoteVideoProgress, getRemoteVideoHistory, getAppUserChangedFlow));
  }
}
