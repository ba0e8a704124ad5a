/*
 * Supplies an AppMetricIdProvider by asking an AppModule for one on each get() call. Unlike the
 * sibling factories, the result is marked nullable and passes through no null check, so callers
 * may receive null.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

import ru.renritec.rutubeapi.manager.prefs.AppMetricIdProvider;

@DaggerGenerated
public final class AppModule_ProvideAppMetricIdProviderFactory implements Factory<AppMetricIdProvider> {
  private final AppModule module;

  public AppModule_ProvideAppMetricIdProviderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module again on every call, because no instance is cached here.
   */
  @Override
  @Nullable
  public AppMetricIdProvider get() {
    return provideAppMetricIdProvider(module);
  }

  public static AppModule_ProvideAppMetricIdProviderFactory create(AppModule module) {
    return new AppModule_ProvideAppMetricIdProviderFactory(module);
  }

  @Nullable
  public static AppMetricIdProvider provideAppMetricIdProvider(AppModule instance) {
    return instance.provideAppMetricIdProvider();
  }
}
