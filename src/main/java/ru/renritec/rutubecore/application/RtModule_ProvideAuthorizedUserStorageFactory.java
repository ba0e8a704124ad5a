/*
 * Creates AuthorizedUserStorage through RtModule's provideAuthorizedUserStorage method with a
 * SettingsProvider argument. get() resolves a SettingsProvider from its stored provider and passes
 * it, with the stored module, to the static helper. The static helper can also be called directly
 * when the caller already holds both values.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.auth.AuthorizedUserStorage;
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider;

@DaggerGenerated
public final class RtModule_ProvideAuthorizedUserStorageFactory implements Factory<AuthorizedUserStorage> {
  private final RtModule module;

  private final Provider<SettingsProvider> settingsProvider;

  public RtModule_ProvideAuthorizedUserStorageFactory(RtModule module,
      Provider<SettingsProvider> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AuthorizedUserStorage get() {
    // Every get() makes a new call to the provider and to the module method, and nothing is kept
    // between calls.
    return provideAuthorizedUserStorage(module, settingsProvider.get());
  }

  public static RtModule_ProvideAuthorizedUserStorageFactory create(RtModule module,
      Provider<SettingsProvider> settingsProvider) {
    return new RtModule_ProvideAuthorizedUserStorageFactory(module, settingsProvider);
  }

  public static AuthorizedUserStorage provideAuthorizedUserStorage(RtModule instance,
      SettingsProvider settingsProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizedUserStorage(settingsProvider));
  }
}
