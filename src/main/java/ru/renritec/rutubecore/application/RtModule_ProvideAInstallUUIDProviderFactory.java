/*
 * Adapts RtModule's provideAInstallUUIDProvider method to Dagger's Factory interface. Each get()
 * calls that method on the stored module and returns its IInstallUUIDProvider.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider;

@DaggerGenerated
public final class RtModule_ProvideAInstallUUIDProviderFactory implements Factory<IInstallUUIDProvider> {
  private final RtModule module;

  public RtModule_ProvideAInstallUUIDProviderFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public IInstallUUIDProvider get() {
    return provideAInstallUUIDProvider(module);
  }

  public static RtModule_ProvideAInstallUUIDProviderFactory create(RtModule module) {
    return new RtModule_ProvideAInstallUUIDProviderFactory(module);
  }

  public static IInstallUUIDProvider provideAInstallUUIDProvider(RtModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideAInstallUUIDProvider());
  }
}
