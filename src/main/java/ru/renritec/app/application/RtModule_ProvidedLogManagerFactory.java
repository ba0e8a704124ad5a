/*
 * Builds an RtLogManager on request by pulling a Context, an AppConfig, a LaunchTracker and an
 * AuthorizationManager from their providers and handing them to RtModule.providedLogManager. The
 * providers are stored at construction and only read when get() runs, so the dependencies are
 * resolved lazily and afresh on each call. A null from the module method becomes a
 * NullPointerException instead of being returned.
 */
package ru.renritec.app.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.config.AppConfig;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.lauch.LaunchTracker;
import ru.renritec.rutubeapi.network.log.manager.RtLogManager;

public final class RtModule_ProvidedLogManagerFactory implements Factory<RtLogManager> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<LaunchTracker> launchTrackerProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public RtModule_ProvidedLogManagerFactory(
      RtModule module,
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.launchTrackerProvider = launchTrackerProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public RtLogManager get() {
    // Providers are asked in argument order, left to right as Java evaluates arguments, and
    // nothing is cached here, so two get() calls run the module method twice.
    RtLogManager result =
        module.providedLogManager(
            contextProvider.get(),
            appConfigProvider.get(),
            launchTrackerProvider.get(),
            authorizationManagerProvider.get());
    // Fails fast with NullPointerException so callers of this Factory never receive null.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<RtLogManager> create(
      RtModule module,
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new RtModule_ProvidedLogManagerFactory(module, contextProvider, appConfigProvider, launchTrackerProvider, authorizationManagerProvider);
  }
}
