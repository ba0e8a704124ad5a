/*
 * Hands the Dagger graph an OkHttp CookieJar that the module's provideCookieJar builds from an
 * Android Context, with a null check on what the module returns.
 */
package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class AppModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideCookieJarFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CookieJar get() {
    // Each call asks the Context provider again and calls the module method again; this class
    // keeps no CookieJar of its own.
    return provideCookieJar(module, contextProvider.get());
  }

  public static AppModule_ProvideCookieJarFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideCookieJarFactory(module, contextProvider);
  }

  public static CookieJar provideCookieJar(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieJar(context));
  }
}
