/*
 * Supplies the cell styles provider by calling the module's provide method on every get, with no
 * caching of its own; the component wraps it so one instance is reused.
 */
package ru.renritec.app.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.renritec.common.showcase.ui.common.style.CellStylesProvider;

public final class AppModule_ProvideCellStylesProviderFactory implements Provider<CellStylesProvider> {
  public final AppModule module;

  public AppModule_ProvideCellStylesProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CellStylesProvider get() {
    return provideCellStylesProvider(module);
  }

  public static AppModule_ProvideCellStylesProviderFactory create(AppModule module) {
    return new AppModule_ProvideCellStylesProviderFactory(module);
  }

  public static CellStylesProvider provideCellStylesProvider(AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideCellStylesProvider());
  }
}
