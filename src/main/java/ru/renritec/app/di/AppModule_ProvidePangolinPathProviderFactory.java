/*
 * Supplies a PangolinPathProvider that the module builds from a RenritecHostProvider. get()
 * resolves the host provider, passes it to providePangolinPathProvider, and returns a result that
 * checkNotNullFromProvides has checked for null. RenritecHostProvider is also an input of the
 * AppConfig factory, so both factories depend on the same type.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;

@DaggerGenerated
public final class AppModule_ProvidePangolinPathProviderFactory implements Factory<PangolinPathProvider> {
  private final AppModule module;

  private final Provider<RenritecHostProvider> renritecHostProvider;

  /**
   * Holds a provider, so the RenritecHostProvider is resolved only when get() runs.
   */
  public AppModule_ProvidePangolinPathProviderFactory(AppModule module,
      Provider<RenritecHostProvider> renritecHostProvider) {
    this.module = module;
    this.renritecHostProvider = renritecHostProvider;
  }

  @Override
  public PangolinPathProvider get() {
    return providePangolinPathProvider(module, renritecHostProvider.get());
  }

  public static AppModule_ProvidePangolinPathProviderFactory create(AppModule module,
      Provider<RenritecHostProvider> renritecHostProvider) {
    return new AppModule_ProvidePangolinPathProviderFactory(module, renritecHostProvider);
  }

  /**
   * Because it is static, a caller holding a module and a host provider can get the path provider
   * without a factory.
   */
  public static PangolinPathProvider providePangolinPathProvider(AppModule instance,
      RenritecHostProvider renritecHostProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePangolinPathProvider(renritecHostProvider));
  }
}
