/*
 * Supplies the YandexAppMetricaPlatform by calling AppModule.provideYandexAppMetricaPlatform,
 * which takes no inputs. Each get() delegates to the module again, and a null result is rejected.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.analytics.old.core.platforms.YandexAppMetricaPlatform;

public final class AppModule_ProvideYandexAppMetricaPlatformFactory implements Factory<YandexAppMetricaPlatform> {
  private final AppModule module;

  public AppModule_ProvideYandexAppMetricaPlatformFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public YandexAppMetricaPlatform get() {
    return provideYandexAppMetricaPlatform(module);
  }

  public static AppModule_ProvideYandexAppMetricaPlatformFactory create(AppModule module) {
    return new AppModule_ProvideYandexAppMetricaPlatformFactory(module);
  }

  public static YandexAppMetricaPlatform provideYandexAppMetricaPlatform(AppModule instance) {
    // A null platform from the module raises a NullPointerException here rather than reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideYandexAppMetricaPlatform());
  }
}
