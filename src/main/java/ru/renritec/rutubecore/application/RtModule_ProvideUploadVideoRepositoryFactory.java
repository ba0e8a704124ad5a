/*
 * Builds the UploadVideoRepository through RtModule, feeding it the RtNetworkExecutor taken from a
 * provider. create() and the constructor only store the module and provider, and nothing is
 * resolved until get(), which calls the static provideUploadVideoRepository.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.ui.fragment.main.UploadVideoRepository;

public final class RtModule_ProvideUploadVideoRepositoryFactory implements Factory<UploadVideoRepository> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  public RtModule_ProvideUploadVideoRepositoryFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  @Override
  public UploadVideoRepository get() {
    // This class holds no repository between calls, so two get() calls resolve the executor twice
    // and make two module calls.
    return provideUploadVideoRepository(module, networkExecutorProvider.get());
  }

  public static RtModule_ProvideUploadVideoRepositoryFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    return new RtModule_ProvideUploadVideoRepositoryFactory(module, networkExecutorProvider);
  }

  public static UploadVideoRepository provideUploadVideoRepository(RtModule instance,
      RtNetworkExecutor networkExecutor) {
    // A null from the module method ends in a NullPointerException here instead of being handed to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideUploadVideoRepository(networkExecutor));
  }
}
