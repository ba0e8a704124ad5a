/*
 * Supplies a BuildTypeProvider from an AppModule. get() delegates to the static
 * provideBuildTypeProvider, which calls the module and fails through checkNotNullFromProvides if
 * the module returns null.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.common.applicationconfig.BuildTypeProvider;

@DaggerGenerated
public final class AppModule_ProvideBuildTypeProviderFactory implements Factory<BuildTypeProvider> {
  private final AppModule module;

  public AppModule_ProvideBuildTypeProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BuildTypeProvider get() {
    return provideBuildTypeProvider(module);
  }

  public static AppModule_ProvideBuildTypeProviderFactory create(AppModule module) {
    return new AppModule_ProvideBuildTypeProviderFactory(module);
  }

  /**
   * Because it is static, it can be called with a module directly, without a factory instance.
   */
  public static BuildTypeProvider provideBuildTypeProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuildTypeProvider());
  }
}
