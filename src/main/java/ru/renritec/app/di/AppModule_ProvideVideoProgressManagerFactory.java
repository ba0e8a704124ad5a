/*
 * Assembles a VideoProgressManager from three inputs, a TvAuthManager, an RtNetworkExecutor and a
 * LocalVideoProgressDataSource, and forwards them to AppModule.provideVideoProgressManager. The
 * constructor and create only store the module and the three providers. Each get call pulls one
 * value from every provider and then runs the module method. The static helper takes the three
 * values directly, in the same order the module method expects.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.app.manager.videoprogress.VideoProgressManager;
import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class AppModule_ProvideVideoProgressManagerFactory implements Factory<VideoProgressManager> {
  private final AppModule module;

  private final Provider<TvAuthManager> authManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  /**
   * The local data source is the one input that comes from the shared multiplatform package; the
   * other two are app and network types.
   */
  private final Provider<LocalVideoProgressDataSource> localVideoProgressDataSourceProvider;

  public AppModule_ProvideVideoProgressManagerFactory(AppModule module,
      Provider<TvAuthManager> authManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<LocalVideoProgressDataSource> localVideoProgressDataSourceProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.localVideoProgressDataSourceProvider = localVideoProgressDataSourceProvider;
  }

  @Override
  public VideoProgressManager get() {
    // Arguments are evaluated left to right, so the auth manager provider is read first, then the
    // executor, then the local data source. If an earlier provider throws, the later ones are
    // never queried.
    return provideVideoProgressManager(module, authManagerProvider.get(), networkExecutorProvider.get(), localVideoProgressDataSourceProvider.get());
  }

  public static AppModule_ProvideVideoProgressManagerFactory create(AppModule module,
      Provider<TvAuthManager> authManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<LocalVideoProgressDataSource> localVideoProgressDataSourceProvider) {
    return new AppModule_ProvideVideoProgressManagerFactory(module, authManagerProvider, networkExecutorProvider, localVideoProgressDataSourceProvider);
  }

  public static VideoProgressManager provideVideoProgressManager(AppModule instance,
      TvAuthManager authManager, RtNetworkExecutor networkExecutor,
      LocalVideoProgressDataSource localVideoProgressDataSource) {
    // The module's return value is passed through checkNotNullFromProvides, so a null
    // VideoProgressManager causes a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoProgressManager(authManager,networkExecutor,localVideoProgressDataSource));
  }
}
