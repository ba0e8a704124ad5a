/*
 * Supplies the application-wide CoroutineScope to Dagger by passing a DispatchersProvider to
 * CoroutinesModule.provideApplicationCoroutineScope. The dispatchers come through a Provider, so
 * they are resolved only when get() runs, not when the factory is built. The static create and
 * provide methods let a component either wire the factory or call the module directly.
 */
package ru.renritec.rutubecore.application.coroutines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.core.coroutines.DispatchersProvider;

@DaggerGenerated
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
    // This class keeps no instance, so every get() asks the DispatchersProvider provider again and
    // calls the module method again.
    return provideApplicationCoroutineScope(module, dispatchersProvider.get());
  }

  public static CoroutinesModule_ProvideApplicationCoroutineScopeFactory create(
      CoroutinesModule module, Provider<DispatchersProvider> dispatchersProvider) {
    return new CoroutinesModule_ProvideApplicationCoroutineScopeFactory(module, dispatchersProvider);
  }

  public static CoroutineScope provideApplicationCoroutineScope(CoroutinesModule instance,
      DispatchersProvider dispatchersProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // scope never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationCoroutineScope(dispatchersProvider));
  }
}
