/*
 * Supplies the profile settings repository by resolving the network executor and the authorization
 * manager from their providers and passing both to RtModule.provideProfileSettingsRepository. Both
 * providers are read on every get(). The static helper can also be called directly with ready
 * values and applies the same null check.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository;

public final class RtModule_ProvideProfileSettingsRepositoryFactory implements Factory<ProfileSettingsRepository> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public RtModule_ProvideProfileSettingsRepositoryFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public ProfileSettingsRepository get() {
    // The network executor is fetched before the authorization manager; if either provider throws,
    // the module is never called.
    return provideProfileSettingsRepository(module, networkExecutorProvider.get(), authorizationManagerProvider.get());
  }

  public static RtModule_ProvideProfileSettingsRepositoryFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new RtModule_ProvideProfileSettingsRepositoryFactory(module, networkExecutorProvider, authorizationManagerProvider);
  }

  public static ProfileSettingsRepository provideProfileSettingsRepository(RtModule instance,
      RtNetworkExecutor networkExecutor, AuthorizationManager authorizationManager) {
    // Throws a NullPointerException if the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileSettingsRepository(networkExecutor, authorizationManager));
  }
}
