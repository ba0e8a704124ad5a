/*
 * Supplies a ScrollEventHandler from RtModule.provideRecScrollEventReducer, which takes no inputs.
 * get() delegates to the static method.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.ui.listeners.recycler.ScrollEventHandler;

@DaggerGenerated
public final class RtModule_ProvideRecScrollEventReducerFactory implements Factory<ScrollEventHandler> {
  private final RtModule module;

  public RtModule_ProvideRecScrollEventReducerFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public ScrollEventHandler get() {
    return provideRecScrollEventReducer(module);
  }

  public static RtModule_ProvideRecScrollEventReducerFactory create(RtModule module) {
    return new RtModule_ProvideRecScrollEventReducerFactory(module);
  }

  public static ScrollEventHandler provideRecScrollEventReducer(RtModule instance) {
    // Null from the module throws NullPointerException, so list scroll listeners always get a
    // handler.
    return Preconditions.checkNotNullFromProvides(instance.provideRecScrollEventReducer());
  }
}
