/*
 * Supplies the Android Application that RtModule returns from providedApplication, with no
 * providers involved, and throws NullPointerException on any get() that finds it null.
 */
package ru.renritec.app.application;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtModule_ProvidedApplicationFactory implements Factory<Application> {
  private final RtModule module;

  public RtModule_ProvidedApplicationFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(module.providedApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(RtModule module) {
    return new RtModule_ProvidedApplicationFactory(module);
  }
}
