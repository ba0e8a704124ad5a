/*
 * Supplies the ViewsManager by calling the module's no-argument providedViewsManager; with no
 * dependencies, the factory holds only the module and runs the same static path on each get().
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.multiplatform.shared.viewsmanager.ViewsManager;

@DaggerGenerated
public final class RtModule_ProvidedViewsManagerFactory implements Factory<ViewsManager> {
  private final RtModule module;

  public RtModule_ProvidedViewsManagerFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public ViewsManager get() {
    return providedViewsManager(module);
  }

  public static RtModule_ProvidedViewsManagerFactory create(RtModule module) {
    return new RtModule_ProvidedViewsManagerFactory(module);
  }

  public static ViewsManager providedViewsManager(RtModule instance) {
    // A null from the module is rejected here.
    return Preconditions.checkNotNullFromProvides(instance.providedViewsManager());
  }
}
