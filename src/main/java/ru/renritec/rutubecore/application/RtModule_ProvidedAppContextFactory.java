/*
 * Supplies an Android Context to Dagger by asking the held RtModule to derive it from an RtApp.
 * The RtApp is fetched from the application provider on each get() call and then passed to
 * providedAppContext.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RtModule_ProvidedAppContextFactory implements Factory<Context> {
  private final RtModule module;

  private final Provider<RtApp> applicationProvider;

  public RtModule_ProvidedAppContextFactory(RtModule module,
      Provider<RtApp> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The RtApp is resolved before the module call, so a failure in that provider surfaces here
    // first.
    return providedAppContext(module, applicationProvider.get());
  }

  public static RtModule_ProvidedAppContextFactory create(RtModule module,
      Provider<RtApp> applicationProvider) {
    return new RtModule_ProvidedAppContextFactory(module, applicationProvider);
  }

  public static Context providedAppContext(RtModule instance, RtApp application) {
    return Preconditions.checkNotNullFromProvides(instance.providedAppContext(application));
  }
}
