/*
 * Supplies DeviceIdInterceptor instances by resolving an IInstallUUIDProvider and an
 * AppMetricIdProvider and passing both to RtModule.provideDeviceIdInterceptor. get() routes
 * through the static provideDeviceIdInterceptor. A component can therefore hold this factory, or
 * call the static method with instances it already has, and get the same null check either way.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.manager.prefs.AppMetricIdProvider;
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider;
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor;

@DaggerGenerated
public final class RtModule_ProvideDeviceIdInterceptorFactory implements Factory<DeviceIdInterceptor> {
  private final RtModule module;

  private final Provider<IInstallUUIDProvider> idProvider;

  private final Provider<AppMetricIdProvider> appMetricIdProvider;

  public RtModule_ProvideDeviceIdInterceptorFactory(RtModule module,
      Provider<IInstallUUIDProvider> idProvider, Provider<AppMetricIdProvider> appMetricIdProvider) {
    this.module = module;
    this.idProvider = idProvider;
    this.appMetricIdProvider = appMetricIdProvider;
  }

  @Override
  public DeviceIdInterceptor get() {
    // Both providers are resolved on every call, the install UUID one first. No interceptor is
    // stored here, so each get() asks the module again.
    return provideDeviceIdInterceptor(module, idProvider.get(), appMetricIdProvider.get());
  }

  public static RtModule_ProvideDeviceIdInterceptorFactory create(RtModule module,
      Provider<IInstallUUIDProvider> idProvider, Provider<AppMetricIdProvider> appMetricIdProvider) {
    return new RtModule_ProvideDeviceIdInterceptorFactory(module, idProvider, appMetricIdProvider);
  }

  public static DeviceIdInterceptor provideDeviceIdInterceptor(RtModule instance,
      IInstallUUIDProvider idProvider, AppMetricIdProvider appMetricIdProvider) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceIdInterceptor(idProvider, appMetricIdProvider));
  }
}
