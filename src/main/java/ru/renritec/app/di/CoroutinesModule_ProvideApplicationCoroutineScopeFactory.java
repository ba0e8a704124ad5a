/*
 * Supplies the application CoroutineScope to the Dagger graph by passing a DispatchersProvider
 * from its provider to the module's provideApplicationCoroutineScope.
 * CoroutinesModule_ProvideDispatchersFactory yields that DispatchersProvider type, and
 * AppModule_ProvideScreenResultDispatcherFactory takes the resulting scope type as input.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.core.coroutines.DispatchersProvider;

public final class CoroutinesModule_ProvideApplicationCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  private final Provider<DispatchersProvider> dispatchersProvider;

  public CoroutinesModule_ProvideApplicationCoroutineScopeFactory(CoroutinesModule module,
      Provider<DispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CoroutineScope get() {
    // Each get asks for dispatchers again and builds through the module again; this class does not
    // hold on to a scope.
    return provideApplicationCoroutineScope(module, dispatchersProvider.get());
  }

  public static CoroutinesModule_ProvideApplicationCoroutineScopeFactory create(
      CoroutinesModule module, Provider<DispatchersProvider> dispatchersProvider) {
    return new CoroutinesModule_ProvideApplicationCoroutineScopeFactory(module, dispatchersProvider);
  }

  public static CoroutineScope provideApplicationCoroutineScope(CoroutinesModule instance,
      DispatchersProvider dispatchers) {
    // A null scope from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationCoroutineScope(dispatchers));
  }
}
