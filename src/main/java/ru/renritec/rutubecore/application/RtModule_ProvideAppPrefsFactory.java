/*
 * Produces AppPrefs by calling RtModule's provideAppPrefs with a SettingsProvider. get() takes one
 * SettingsProvider from its stored provider and passes it, together with the stored module, to the
 * static provideAppPrefs. That static method can also be called directly with values already at
 * hand.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.appprefs.AppPrefs;
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider;

@DaggerGenerated
public final class RtModule_ProvideAppPrefsFactory implements Factory<AppPrefs> {
  private final RtModule module;

  private final Provider<SettingsProvider> settingsProvider;

  public RtModule_ProvideAppPrefsFactory(RtModule module,
      Provider<SettingsProvider> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppPrefs get() {
    return provideAppPrefs(module, settingsProvider.get());
  }

  public static RtModule_ProvideAppPrefsFactory create(RtModule module,
      Provider<SettingsProvider> settingsProvider) {
    return new RtModule_ProvideAppPrefsFactory(module, settingsProvider);
  }

  public static AppPrefs provideAppPrefs(RtModule instance, SettingsProvider settingsProvider) {
    // A null from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppPrefs(settingsProvider));
  }
}
