/*
 * Supplies an OkHttp CookieJar built by RtModule from a CookieManager. get() pulls a CookieManager
 * from its provider and passes it, with the module, to the static provideCookieJar, which calls
 * the module method and throws if it returns null.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

import ru.renritec.rutubecore.manager.cookie.CookieManager;

public final class RtModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  private final RtModule module;

  private final Provider<CookieManager> cookieManagerProvider;

  public RtModule_ProvideCookieJarFactory(RtModule module,
      Provider<CookieManager> cookieManagerProvider) {
    this.module = module;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public CookieJar get() {
    // A fresh CookieManager lookup and module call happen on every get(), because this class keeps
    // no built jar between calls.
    return provideCookieJar(module, cookieManagerProvider.get());
  }

  public static RtModule_ProvideCookieJarFactory create(RtModule module,
      Provider<CookieManager> cookieManagerProvider) {
    return new RtModule_ProvideCookieJarFactory(module, cookieManagerProvider);
  }

  public static CookieJar provideCookieJar(RtModule instance, CookieManager cookieManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieJar(cookieManager));
  }
}
