/*
 * Supplies TabsManager instances by passing the Prefs from its provider to
 * RtModule.provideTabsManager each time get is called.
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.prefs.Prefs;
import ru.renritec.app.manager.tabs.TabsManager;

@SuppressWarnings("all")
public final class RtModule_ProvideTabsManagerFactory implements Factory<TabsManager> {
  private final RtModule module;

  private final Provider<Prefs> prefsProvider;

  public RtModule_ProvideTabsManagerFactory(RtModule module, Provider<Prefs> prefsProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TabsManager get() {
    // This factory does not cache Prefs; it is resolved on every call. A null TabsManager from the
    // module triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTabsManager(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabsManager> create(RtModule module, Provider<Prefs> prefsProvider) {
    return new RtModule_ProvideTabsManagerFactory(module, prefsProvider);
  }
}
