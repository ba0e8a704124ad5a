/*
 * Supplies a DeeplinkManager by giving RtModule.provideDeeplinkManager a CoroutineScope taken from
 * its provider; get() resolves the scope on each call and keeps no manager.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager;

public final class RtModule_ProvideDeeplinkManagerFactory implements Factory<DeeplinkManager> {
  private final RtModule module;

  private final Provider<CoroutineScope> scopeProvider;

  public RtModule_ProvideDeeplinkManagerFactory(RtModule module,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public DeeplinkManager get() {
    // The scope is resolved at call time, so the manager is built on whichever CoroutineScope the
    // provider returns then.
    return provideDeeplinkManager(module, scopeProvider.get());
  }

  public static RtModule_ProvideDeeplinkManagerFactory create(RtModule module,
      Provider<CoroutineScope> scopeProvider) {
    return new RtModule_ProvideDeeplinkManagerFactory(module, scopeProvider);
  }

  public static DeeplinkManager provideDeeplinkManager(RtModule instance, CoroutineScope scope) {
    // A null manager from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeeplinkManager(scope));
  }
}
