/*
 * Supplies the SettingsProvider from an Android Context through KMPModule.provideSettingsProvider.
 * The host provider factory takes a SettingsProvider, so this is the first step of the chain that
 * ends in the two remote video use cases.
 */
package ru.renritec.rutubecore.application.kmp;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider;

@DaggerGenerated
public final class KMPModule_ProvideSettingsProviderFactory implements Factory<SettingsProvider> {
  private final KMPModule module;

  private final Provider<Context> contextProvider;

  public KMPModule_ProvideSettingsProviderFactory(KMPModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsProvider get() {
    // The Context is resolved at call time, and each call builds through the module again.
    return provideSettingsProvider(module, contextProvider.get());
  }

  public static KMPModule_ProvideSettingsProviderFactory create(KMPModule module,
      Provider<Context> contextProvider) {
    return new KMPModule_ProvideSettingsProviderFactory(module, contextProvider);
  }

  public static SettingsProvider provideSettingsProvider(KMPModule instance, Context context) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsProvider(context));
  }
}
