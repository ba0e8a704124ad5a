/*
 * Supplies the DispatchersProvider from CoroutinesModule.provideDispatchers. It needs no other
 * binding, so it holds only the module instance; the application scope factory asks for a
 * DispatchersProvider of this type.
 */
package ru.renritec.rutubecore.application.coroutines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.core.coroutines.DispatchersProvider;

@DaggerGenerated
public final class CoroutinesModule_ProvideDispatchersFactory implements Factory<DispatchersProvider> {
  private final CoroutinesModule module;

  public CoroutinesModule_ProvideDispatchersFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public DispatchersProvider get() {
    // Each call goes to the module again, since nothing is cached here.
    return provideDispatchers(module);
  }

  public static CoroutinesModule_ProvideDispatchersFactory create(CoroutinesModule module) {
    return new CoroutinesModule_ProvideDispatchersFactory(module);
  }

  public static DispatchersProvider provideDispatchers(CoroutinesModule instance) {
    // A null from provideDispatchers fails here with a NullPointerException instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideDispatchers());
  }
}
