/*
 * The SettingsProvider is read from its own provider each time get() runs and passed to
 * KMPModule.provideRenritecHostProvider. The settings factory, which needs a Context, therefore
 * sits upstream of the host provider and of both remote use cases that take it.
 */
package ru.renritec.rutubecore.application.kmp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider;

/**
 * Builds the RenritecHostProvider from the SettingsProvider. The remote history and remote progress
 * factories both take this binding.
 */
@DaggerGenerated
public final class KMPModule_ProvideRenritecHostProviderFactory implements Factory<RenritecHostProvider> {
  private final KMPModule module;

  private final Provider<SettingsProvider> settingsProvider;

  public KMPModule_ProvideRenritecHostProviderFactory(KMPModule module,
      Provider<SettingsProvider> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RenritecHostProvider get() {
    // No instance is cached here, so each call asks the module for a host provider built from the
    // SettingsProvider resolved at that moment.
    return provideRenritecHostProvider(module, settingsProvider.get());
  }

  public static KMPModule_ProvideRenritecHostProviderFactory create(KMPModule module,
      Provider<SettingsProvider> settingsProvider) {
    return new KMPModule_ProvideRenritecHostProviderFactory(module, settingsProvider);
  }

  public static RenritecHostProvider provideRenritecHostProvider(KMPModule instance,
      SettingsProvider settingsProvider) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRenritecHostProvider(settingsProvider));
  }
}
