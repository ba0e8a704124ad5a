/*
 * Produces the IsAdultManager for the Dagger graph: get takes Prefs from its provider and passes
 * them to the module's provideIsAdultMgr, whose result must not be null.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.adult.IsAdultManager;
import ru.renritec.app.manager.prefs.Prefs;

public final class AppModule_ProvideIsAdultMgrFactory implements Factory<IsAdultManager> {
  private final AppModule module;

  private final Provider<Prefs> prefsProvider;

  /**
   * The Prefs provider is only stored here; Prefs are not requested until get runs.
   */
  public AppModule_ProvideIsAdultMgrFactory(AppModule module, Provider<Prefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public IsAdultManager get() {
    return provideIsAdultMgr(module, prefsProvider.get());
  }

  public static AppModule_ProvideIsAdultMgrFactory create(AppModule module,
      Provider<Prefs> prefsProvider) {
    return new AppModule_ProvideIsAdultMgrFactory(module, prefsProvider);
  }

  public static IsAdultManager provideIsAdultMgr(AppModule instance, Prefs prefs) {
    // A null manager raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideIsAdultMgr(prefs));
  }
}
