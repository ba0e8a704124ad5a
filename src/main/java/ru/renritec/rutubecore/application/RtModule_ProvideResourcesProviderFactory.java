/*
 * get() resolves a Context and passes it through the static provideResourcesProvider to RtModule,
 * with no caching here. The static method performs the same call for components that already hold
 * a Context.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.core.ResourcesProvider;

/**
 * Builds ru.renritec.core.ResourcesProvider from a Context. It cannot satisfy the multiplatform
 * ResourcesProvider that the popup notification manager needs.
 */
@DaggerGenerated
public final class RtModule_ProvideResourcesProviderFactory implements Factory<ResourcesProvider> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  public RtModule_ProvideResourcesProviderFactory(RtModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourcesProvider get() {
    // The Context provider is called each time, so every get() rebuilds through the module.
    return provideResourcesProvider(module, contextProvider.get());
  }

  public static RtModule_ProvideResourcesProviderFactory create(RtModule module,
      Provider<Context> contextProvider) {
    return new RtModule_ProvideResourcesProviderFactory(module, contextProvider);
  }

  public static ResourcesProvider provideResourcesProvider(RtModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideResourcesProvider(context));
  }
}
