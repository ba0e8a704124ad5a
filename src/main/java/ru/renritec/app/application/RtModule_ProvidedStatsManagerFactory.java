/*
 * Yields an RtStatsManager by passing the Context from its provider to
 * RtModule.providedStatsManager each time get() runs, and rejects a null result with
 * NullPointerException.
 */
package ru.renritec.app.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeplayer.player.stats.RtStatsManager;

public final class RtModule_ProvidedStatsManagerFactory implements Factory<RtStatsManager> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  public RtModule_ProvidedStatsManagerFactory(
      RtModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RtStatsManager get() {
    // The Context is read on every call, so the module method always receives whatever the
    // provider currently supplies.
    RtStatsManager result =
        module.providedStatsManager(
            contextProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<RtStatsManager> create(
      RtModule module, Provider<Context> contextProvider) {
    return new RtModule_ProvidedStatsManagerFactory(module, contextProvider);
  }
}
