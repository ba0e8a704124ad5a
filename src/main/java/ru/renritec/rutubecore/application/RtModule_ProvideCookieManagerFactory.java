/*
 * Supplies a CookieManager that RtModule builds from an Android Context. get() resolves the
 * Context, then defers to the static provideCookieManager, which both this factory and direct
 * callers can use.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.cookie.CookieManager;

public final class RtModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  public RtModule_ProvideCookieManagerFactory(RtModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CookieManager get() {
    return provideCookieManager(module, contextProvider.get());
  }

  public static RtModule_ProvideCookieManagerFactory create(RtModule module,
      Provider<Context> contextProvider) {
    return new RtModule_ProvideCookieManagerFactory(module, contextProvider);
  }

  public static CookieManager provideCookieManager(RtModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // CookieManager never reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieManager(context));
  }
}
