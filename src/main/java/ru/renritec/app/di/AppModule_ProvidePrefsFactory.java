/*
 * Supplies the app-level Prefs by handing a Context to AppModule.providePrefs; the static method
 * does the work, and get() just resolves the Context and calls it.
 */
package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.prefs.Prefs;

/**
 * Provides the Prefs from ru.renritec.app.manager.prefs. This is a different type from the
 * rutubecore Prefs bound by RtModule_ProvidePrefsFactory.
 */
public final class AppModule_ProvidePrefsFactory implements Factory<Prefs> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePrefsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Prefs get() {
    // The Context is requested only when get() runs; construction merely stores the provider, so
    // each call resolves it again.
    return providePrefs(module, contextProvider.get());
  }

  public static AppModule_ProvidePrefsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePrefsFactory(module, contextProvider);
  }

  public static Prefs providePrefs(AppModule instance, Context context) {
    // A null Prefs from the module is refused with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePrefs(context));
  }
}
