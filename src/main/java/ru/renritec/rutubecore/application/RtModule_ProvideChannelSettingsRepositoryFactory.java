/*
 * Supplies a ChannelSettingsRepository by feeding a network executor and a
 * ProfileSettingsRepository to RtModule.provideChannelSettingsRepository. The factory only stores
 * the module and two providers; get() resolves both providers each time and calls the static
 * method, which enforces a non-null result. Because nothing is cached here, repeated get() calls
 * each yield the module's fresh return value.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsRepository;
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository;

public final class RtModule_ProvideChannelSettingsRepositoryFactory implements Factory<ChannelSettingsRepository> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<ProfileSettingsRepository> profileSettingsRepositoryProvider;

  public RtModule_ProvideChannelSettingsRepositoryFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<ProfileSettingsRepository> profileSettingsRepositoryProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.profileSettingsRepositoryProvider = profileSettingsRepositoryProvider;
  }

  @Override
  public ChannelSettingsRepository get() {
    // Java evaluates arguments left to right, so the executor provider is asked before the profile
    // settings repository provider; a failure in the first stops the second from being asked.
    return provideChannelSettingsRepository(module, networkExecutorProvider.get(), profileSettingsRepositoryProvider.get());
  }

  public static RtModule_ProvideChannelSettingsRepositoryFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<ProfileSettingsRepository> profileSettingsRepositoryProvider) {
    return new RtModule_ProvideChannelSettingsRepositoryFactory(module, networkExecutorProvider, profileSettingsRepositoryProvider);
  }

  public static ChannelSettingsRepository provideChannelSettingsRepository(RtModule instance,
      RtNetworkExecutor networkExecutor, ProfileSettingsRepository profileSettingsRepository) {
    // A null repository from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelSettingsRepository(networkExecutor, profileSettingsRepository));
  }
}
