/*
 * Gives the Dagger graph a DispatchersProvider by calling the module's provideDispatchers, which
 * takes no inputs, and rejecting a null result.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.core.coroutines.DispatchersProvider;

public final class CoroutinesModule_ProvideDispatchersFactory implements Factory<DispatchersProvider> {
  private final CoroutinesModule module;

  public CoroutinesModule_ProvideDispatchersFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public DispatchersProvider get() {
    return provideDispatchers(module);
  }

  public static CoroutinesModule_ProvideDispatchersFactory create(CoroutinesModule module) {
    return new CoroutinesModule_ProvideDispatchersFactory(module);
  }

  public static DispatchersProvider provideDispatchers(CoroutinesModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if provideDispatchers returns null,
    // so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDispatchers());
  }
}
