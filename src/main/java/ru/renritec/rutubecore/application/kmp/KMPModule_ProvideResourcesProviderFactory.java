/*
 * Supplies the multiplatform ResourcesProvider from an Android Context via
 * KMPModule.provideResourcesProvider. Its only input is the Context, which is resolved on each
 * get().
 */
package ru.renritec.rutubecore.application.kmp;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.resources.ResourcesProvider;

@DaggerGenerated
public final class KMPModule_ProvideResourcesProviderFactory implements Factory<ResourcesProvider> {
  private final KMPModule module;

  private final Provider<Context> contextProvider;

  public KMPModule_ProvideResourcesProviderFactory(KMPModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourcesProvider get() {
    // Each call builds through the module again, since the factory itself keeps no instance.
    return provideResourcesProvider(module, contextProvider.get());
  }

  public static KMPModule_ProvideResourcesProviderFactory create(KMPModule module,
      Provider<Context> contextProvider) {
    return new KMPModule_ProvideResourcesProviderFactory(module, contextProvider);
  }

  public static ResourcesProvider provideResourcesProvider(KMPModule instance, Context context) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideResourcesProvider(context));
  }
}
