/*
 * Supplies OnboardingPrefs by passing a Context from its provider to
 * RtModule.provideOnboardingPrefs; get() forwards to the static method, which rejects null, and
 * nothing is stored between calls.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeonboarding.main.manager.prefs.OnboardingPrefs;

public final class RtModule_ProvideOnboardingPrefsFactory implements Factory<OnboardingPrefs> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  public RtModule_ProvideOnboardingPrefsFactory(RtModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingPrefs get() {
    // The Context is pulled from the provider only when get() runs.
    return provideOnboardingPrefs(module, contextProvider.get());
  }

  public static RtModule_ProvideOnboardingPrefsFactory create(RtModule module,
      Provider<Context> contextProvider) {
    return new RtModule_ProvideOnboardingPrefsFactory(module, contextProvider);
  }

  public static OnboardingPrefs provideOnboardingPrefs(RtModule instance, Context context) {
    // A null OnboardingPrefs from the module results in NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingPrefs(context));
  }
}
