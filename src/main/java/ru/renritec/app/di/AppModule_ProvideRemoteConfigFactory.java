/*
 * Supplies RemoteConfig from the application CoroutineScope and SettingsProvider. get() resolves
 * the scope first and the settings second, then hands both to AppModule's provider method through
 * the static helper, which refuses a null result. Nothing is cached here, so each get() asks the
 * module for a RemoteConfig again.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig;
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider;

@DaggerGenerated
public final class AppModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
  private final AppModule module;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<SettingsProvider> settingsProvider;

  public AppModule_ProvideRemoteConfigFactory(AppModule module,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<SettingsProvider> settingsProvider) {
    this.module = module;
    this.applicationScopeProvider = applicationScopeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RemoteConfig get() {
    // Java evaluates arguments left to right, so if resolving the scope throws, settings are never
    // requested.
    return provideRemoteConfig(module, applicationScopeProvider.get(), settingsProvider.get());
  }

  public static AppModule_ProvideRemoteConfigFactory create(AppModule module,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<SettingsProvider> settingsProvider) {
    return new AppModule_ProvideRemoteConfigFactory(module, applicationScopeProvider, settingsProvider);
  }

  public static RemoteConfig provideRemoteConfig(AppModule instance,
      CoroutineScope applicationScope, SettingsProvider settingsProvider) {
    // A null RemoteConfig becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig(applicationScope, settingsProvider));
  }
}
