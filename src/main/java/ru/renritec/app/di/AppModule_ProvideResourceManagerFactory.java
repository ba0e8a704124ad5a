/*
 * Supplies a ResourceManager by passing a Context from its provider to
 * AppModule.provideResourceManager; no instance is kept, so each get() builds through the module
 * once more.
 */
package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.resources.ResourceManager;

public final class AppModule_ProvideResourceManagerFactory implements Factory<ResourceManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideResourceManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceManager get() {
    // The Context is fetched at call time rather than held by the factory.
    return provideResourceManager(module, contextProvider.get());
  }

  public static AppModule_ProvideResourceManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideResourceManagerFactory(module, contextProvider);
  }

  public static ResourceManager provideResourceManager(AppModule instance, Context context) {
    // Throws NullPointerException when the module returns no manager.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceManager(context));
  }
}
