/*
 * Supplies a ScreenResultDispatcher by passing a CoroutineScope from the application-scope
 * provider to RtModule.provideScreenResultDispatcher. get() resolves that scope on every call and
 * keeps no dispatcher, so each call returns a new module result.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.common.navigation.ScreenResultDispatcher;

public final class RtModule_ProvideScreenResultDispatcherFactory implements Factory<ScreenResultDispatcher> {
  private final RtModule module;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public RtModule_ProvideScreenResultDispatcherFactory(RtModule module,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.module = module;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public ScreenResultDispatcher get() {
    // The scope is taken from its provider at call time, so the dispatcher runs on whatever scope
    // that provider currently returns.
    return provideScreenResultDispatcher(module, applicationScopeProvider.get());
  }

  public static RtModule_ProvideScreenResultDispatcherFactory create(RtModule module,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new RtModule_ProvideScreenResultDispatcherFactory(module, applicationScopeProvider);
  }

  public static ScreenResultDispatcher provideScreenResultDispatcher(RtModule instance,
      CoroutineScope applicationScope) {
    // Throws NullPointerException if the module returns no dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenResultDispatcher(applicationScope));
  }
}
