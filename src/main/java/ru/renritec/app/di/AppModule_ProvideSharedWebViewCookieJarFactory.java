/*
 * Dagger factory for SharedWebViewCookieJar: get resolves a Context from its provider and hands it
 * to AppModule.provideSharedWebViewCookieJar. The static provide method lets callers that already
 * hold a Context skip the provider.
 */
package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.cookie.SharedWebViewCookieJar;

public final class AppModule_ProvideSharedWebViewCookieJarFactory implements Factory<SharedWebViewCookieJar> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedWebViewCookieJarFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedWebViewCookieJar get() {
    // The Context is fetched on each call, so the module gets whatever that binding supplies at
    // the time.
    return provideSharedWebViewCookieJar(module, contextProvider.get());
  }

  public static AppModule_ProvideSharedWebViewCookieJarFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedWebViewCookieJarFactory(module, contextProvider);
  }

  public static SharedWebViewCookieJar provideSharedWebViewCookieJar(AppModule instance,
      Context context) {
    // A null cookie jar from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedWebViewCookieJar(context));
  }
}
