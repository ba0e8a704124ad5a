/*
 * Supplies an AppRestarter to the dependency graph by calling AppModule.provideAppRestarter with a
 * Context taken from the injected provider. Each get call reads the provider and calls the module
 * method again; this factory keeps no instance of its own.
 */
package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.utils.AppRestarter;

public final class AppModule_ProvideAppRestarterFactory implements Factory<AppRestarter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppRestarterFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRestarter get() {
    return provideAppRestarter(module, contextProvider.get());
  }

  public static AppModule_ProvideAppRestarterFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppRestarterFactory(module, contextProvider);
  }

  public static AppRestarter provideAppRestarter(AppModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null AppRestarter.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRestarter(context));
  }
}
