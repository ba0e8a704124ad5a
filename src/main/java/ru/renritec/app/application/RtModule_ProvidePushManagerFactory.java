/*
 * Supplies a PushManager by resolving a Context, an RtNetworkExecutor, a LaunchTracker and an
 * AuthorizationManager from their providers and handing them to RtModule.providePushManager.
 * Inputs are resolved only when get() is called, so building this factory does not build any of
 * them.
 */
package ru.renritec.app.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.lauch.LaunchTracker;
import ru.renritec.app.manager.push.PushManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class RtModule_ProvidePushManagerFactory implements Factory<PushManager> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<LaunchTracker> launchTrackerProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public RtModule_ProvidePushManagerFactory(RtModule module, Provider<Context> contextProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.launchTrackerProvider = launchTrackerProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public PushManager get() {
    // Providers are called in argument order, context first and authorization manager last, and an
    // exception from one stops the rest. The module method runs once per get(), and a null from it
    // is turned into a NullPointerException.
    return Preconditions.checkNotNull(module.providePushManager(contextProvider.get(), networkExecutorProvider.get(), launchTrackerProvider.get(), authorizationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as calling the constructor and returns the factory typed as
   * Factory<PushManager>.
   */
  public static Factory<PushManager> create(RtModule module,
      Provider<Context> contextProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new RtModule_ProvidePushManagerFactory(module, contextProvider, networkExecutorProvider, launchTrackerProvider, authorizationManagerProvider);
  }
}
