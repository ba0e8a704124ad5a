/*
 * Supplies the install UUID provider to the Dagger graph by calling the module's
 * provideAInstallUUIDProvider and rejecting a null result.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider;

public final class AppModule_ProvideAInstallUUIDProviderFactory implements Factory<IInstallUUIDProvider> {
  private final AppModule module;

  public AppModule_ProvideAInstallUUIDProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IInstallUUIDProvider get() {
    return provideAInstallUUIDProvider(module);
  }

  public static AppModule_ProvideAInstallUUIDProviderFactory create(AppModule module) {
    return new AppModule_ProvideAInstallUUIDProviderFactory(module);
  }

  public static IInstallUUIDProvider provideAInstallUUIDProvider(AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands null to an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAInstallUUIDProvider());
  }
}
