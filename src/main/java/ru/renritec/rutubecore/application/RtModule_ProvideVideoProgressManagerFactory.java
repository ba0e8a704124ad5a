/*
 * Supplies a VideoProgressManager by calling RtModule.provideVideoProgressManager with four
 * collaborators: a network executor, an authorization manager, a local progress data source and a
 * coroutine scope. get() resolves all four from their providers on each call and forwards them,
 * with the module, to the static provideVideoProgressManager. That static method rejects a null
 * result. The factory keeps no instance between calls; create() only stores the providers.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.multiplatform.shared.video.progressmanager.LocalVideoProgressDataSource;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.videoprogress.VideoProgressManager;

public final class RtModule_ProvideVideoProgressManagerFactory implements Factory<VideoProgressManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<LocalVideoProgressDataSource> localVideoProgressDataSourceProvider;

  /**
   * Supplies the CoroutineScope that is passed through as the applicationScope argument of the
   * module method.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public RtModule_ProvideVideoProgressManagerFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<LocalVideoProgressDataSource> localVideoProgressDataSourceProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.localVideoProgressDataSourceProvider = localVideoProgressDataSourceProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public VideoProgressManager get() {
    // The providers are read left to right in the order the module method takes them, so any side
    // effects of resolving them happen in that order.
    return provideVideoProgressManager(module, networkExecutorProvider.get(), authorizationManagerProvider.get(), localVideoProgressDataSourceProvider.get(), applicationScopeProvider.get());
  }

  public static RtModule_ProvideVideoProgressManagerFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<LocalVideoProgressDataSource> localVideoProgressDataSourceProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new RtModule_ProvideVideoProgressManagerFactory(module, networkExecutorProvider, authorizationManagerProvider, localVideoProgressDataSourceProvider, applicationScopeProvider);
  }

  /**
   * Also callable without a factory instance, for example with already resolved dependencies.
   */
  public static VideoProgressManager provideVideoProgressManager(RtModule instance,
      RtNetworkExecutor networkExecutor, AuthorizationManager authorizationManager,
      LocalVideoProgressDataSource localVideoProgressDataSource, CoroutineScope applicationScope) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoProgressManager(networkExecutor, authorizationManager, localVideoProgressDataSource, applicationScope));
  }
}
