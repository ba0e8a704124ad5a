/*
 * Dagger factory that supplies an AppResourceManager. It takes an application Context from its
 * provider and passes it to RtModule.provideAppResources. Each get() call resolves the provider
 * and calls the module method again. The static create and provideAppResources let callers build
 * the factory or call the module directly.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.resources.AppResourceManager;

public final class RtModule_ProvideAppResourcesFactory implements Factory<AppResourceManager> {
  private final RtModule module;

  private final Provider<Context> appContextProvider;

  public RtModule_ProvideAppResourcesFactory(RtModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppResourceManager get() {
    return provideAppResources(module, appContextProvider.get());
  }

  public static RtModule_ProvideAppResourcesFactory create(RtModule module,
      Provider<Context> appContextProvider) {
    return new RtModule_ProvideAppResourcesFactory(module, appContextProvider);
  }

  public static AppResourceManager provideAppResources(RtModule instance, Context appContext) {
    // checkNotNullFromProvides turns a null returned by the module into a NullPointerException, so
    // null is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAppResources(appContext));
  }
}
