/*
 * Supplies the rutubecore Prefs by handing a Context to RtModule.providePrefs; get() resolves the
 * Context on each call and returns the module's non-null result.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.prefs.Prefs;

public final class RtModule_ProvidePrefsFactory implements Factory<Prefs> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  public RtModule_ProvidePrefsFactory(RtModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Prefs get() {
    // Each call asks the Context provider anew; nothing from an earlier call is reused.
    return providePrefs(module, contextProvider.get());
  }

  public static RtModule_ProvidePrefsFactory create(RtModule module,
      Provider<Context> contextProvider) {
    return new RtModule_ProvidePrefsFactory(module, contextProvider);
  }

  public static Prefs providePrefs(RtModule instance, Context context) {
    // A null from the module is raised as NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePrefs(context));
  }
}
