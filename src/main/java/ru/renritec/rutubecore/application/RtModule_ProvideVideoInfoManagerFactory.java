/*
 * Supplies a VideoInfoManager to the dependency graph by handing the work to
 * RtModule.provideVideoInfoManager. The instance method get() reads a Context, an
 * RtNetworkExecutor and an AuthorizationManager from their providers at call time. It passes them,
 * with the module, to the static provideVideoInfoManager, which rejects a null result. The class
 * keeps no built instance, so every get() call reaches the module method again.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.videoinfo.VideoInfoManager;

public final class RtModule_ProvideVideoInfoManagerFactory implements Factory<VideoInfoManager> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public RtModule_ProvideVideoInfoManagerFactory(RtModule module,
      Provider<Context> contextProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public VideoInfoManager get() {
    // The providers are read in parameter order, context first, and each call resolves them anew
    // instead of reusing values from an earlier call.
    return provideVideoInfoManager(module, contextProvider.get(), networkExecutorProvider.get(), authorizationManagerProvider.get());
  }

  /**
   * Only wraps the given module and providers; no VideoInfoManager is built until get() is called.
   */
  public static RtModule_ProvideVideoInfoManagerFactory create(RtModule module,
      Provider<Context> contextProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new RtModule_ProvideVideoInfoManagerFactory(module, contextProvider, networkExecutorProvider, authorizationManagerProvider);
  }

  public static VideoInfoManager provideVideoInfoManager(RtModule instance, Context context,
      RtNetworkExecutor networkExecutor, AuthorizationManager authorizationManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoInfoManager(context, networkExecutor, authorizationManager));
  }
}
