/*
 * Supplies an OnboardingScreenShowResolver by calling RtModule.provideOnboardingScreenShowResolver
 * with no arguments; the factory stores only the module and invokes it on every get().
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.onboarding.core.base.OnboardingScreenShowResolver;

public final class RtModule_ProvideOnboardingScreenShowResolverFactory implements Factory<OnboardingScreenShowResolver> {
  private final RtModule module;

  public RtModule_ProvideOnboardingScreenShowResolverFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public OnboardingScreenShowResolver get() {
    return provideOnboardingScreenShowResolver(module);
  }

  public static RtModule_ProvideOnboardingScreenShowResolverFactory create(RtModule module) {
    return new RtModule_ProvideOnboardingScreenShowResolverFactory(module);
  }

  public static OnboardingScreenShowResolver provideOnboardingScreenShowResolver(RtModule instance) {
    // The module's result must not be null, or this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingScreenShowResolver());
  }
}
