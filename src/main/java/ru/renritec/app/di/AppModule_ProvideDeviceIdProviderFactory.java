/*
 * Derives a DeviceIdProvider from the analytics manager by passing it to
 * AppModule.provideDeviceIdProvider. The dependency is declared on the concrete
 * AnalyticsManagerImpl type rather than on IAnalyticsManager, so it resolves against the binding
 * for that class. create() wraps the provider, and the static method accepts an already resolved
 * manager.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.analytics.old.core.manager.AnalyticsManagerImpl;
import ru.renritec.rutubecore.manager.analytics.DeviceIdProvider;

public final class AppModule_ProvideDeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  private final AppModule module;

  private final Provider<AnalyticsManagerImpl> analyticsManagerProvider;

  public AppModule_ProvideDeviceIdProviderFactory(AppModule module,
      Provider<AnalyticsManagerImpl> analyticsManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public DeviceIdProvider get() {
    // The manager provider is resolved on each call, so every get() runs the module method once
    // with whatever that provider returns.
    return provideDeviceIdProvider(module, analyticsManagerProvider.get());
  }

  public static AppModule_ProvideDeviceIdProviderFactory create(AppModule module,
      Provider<AnalyticsManagerImpl> analyticsManagerProvider) {
    return new AppModule_ProvideDeviceIdProviderFactory(module, analyticsManagerProvider);
  }

  public static DeviceIdProvider provideDeviceIdProvider(AppModule instance,
      AnalyticsManagerImpl analyticsManager) {
    // A null DeviceIdProvider from the module stops injection here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceIdProvider(analyticsManager));
  }
}
