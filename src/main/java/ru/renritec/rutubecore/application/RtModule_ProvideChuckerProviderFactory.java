/*
 * Builds the Chucker binding from three inputs: the Android Context, the SettingsProvider and the
 * BuildTypeProvider. All three go through RtModule.provideChuckerProvider. The graph either keeps
 * an instance from create() and calls get(), or calls the static method with values it already
 * has. Both routes run the same module call and reject a null result.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.chucker.Chucker;
import ru.renritec.common.applicationconfig.BuildTypeProvider;
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider;

public final class RtModule_ProvideChuckerProviderFactory implements Factory<Chucker> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<BuildTypeProvider> buildTypeProvider;

  public RtModule_ProvideChuckerProviderFactory(RtModule module,
      Provider<Context> contextProvider, Provider<SettingsProvider> settingsProvider,
      Provider<BuildTypeProvider> buildTypeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.buildTypeProvider = buildTypeProvider;
  }

  @Override
  public Chucker get() {
    // The providers are resolved on every call in the order context, settings, build type,
    // matching the module method's parameter order.
    return provideChuckerProvider(module, contextProvider.get(), settingsProvider.get(), buildTypeProvider.get());
  }

  public static RtModule_ProvideChuckerProviderFactory create(RtModule module,
      Provider<Context> contextProvider, Provider<SettingsProvider> settingsProvider,
      Provider<BuildTypeProvider> buildTypeProvider) {
    return new RtModule_ProvideChuckerProviderFactory(module, contextProvider, settingsProvider, buildTypeProvider);
  }

  /**
   * Callers that already hold all three dependencies use this method to skip the provider lookups.
   */
  public static Chucker provideChuckerProvider(RtModule instance, Context context,
      SettingsProvider settingsProvider, BuildTypeProvider buildTypeProvider) {
    // checkNotNullFromProvides turns a null Chucker from the module into a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideChuckerProvider(context, settingsProvider, buildTypeProvider));
  }
}
