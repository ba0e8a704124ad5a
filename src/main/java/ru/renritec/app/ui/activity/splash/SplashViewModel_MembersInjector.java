/*
 * Sets context and deferredDeeplinkManager on an existing SplashViewModel, the same fields that
 * SplashViewModel_Factory.get writes after construction. It has no static per-field setters, so
 * both assignments happen inline, with one get() per provider on each call.
 */
package ru.renritec.app.ui.activity.splash;

import android.content.Context;

import d4.MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

import ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkManager;

public final class SplashViewModel_MembersInjector implements MembersInjector<SplashViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<DeferredDeeplinkManager> deferredDeeplinkManagerProvider;

  public SplashViewModel_MembersInjector(Provider<Context> contextProvider,
      Provider<DeferredDeeplinkManager> deferredDeeplinkManagerProvider) {
    this.contextProvider = contextProvider;
    this.deferredDeeplinkManagerProvider = deferredDeeplinkManagerProvider;
  }

  public static MembersInjector<SplashViewModel> create(Provider<Context> contextProvider,
      Provider<DeferredDeeplinkManager> deferredDeeplinkManagerProvider) {
    return new SplashViewModel_MembersInjector(contextProvider, deferredDeeplinkManagerProvider);
  }

  /**
   * Adapts both o4.Provider arguments with Providers.asDaggerProvider before construction.
   */
  public static MembersInjector<SplashViewModel> create(o4.Provider<Context> contextProvider,
      o4.Provider<DeferredDeeplinkManager> deferredDeeplinkManagerProvider) {
    return new SplashViewModel_MembersInjector(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(deferredDeeplinkManagerProvider));
  }

  @Override
  public void injectMembers(SplashViewModel instance) {
    // context is assigned before deferredDeeplinkManager. Calling again replaces both fields with
    // whatever the providers return then.
    instance.context = contextProvider.get();
    instance.deferredDeeplinkManager = deferredDeeplinkManagerProvider.get();
  }
}
