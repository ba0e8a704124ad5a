/*
 * Builds the PushAnalyticsLogger by resolving a Context and the AuthorizationManager and passing
 * them to RtModule.providePushAnalyticsLogger. It shares the AuthorizationManager input with the
 * general AnalyticsLogger binding but not the foreground tracker.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger;

@DaggerGenerated
public final class RtModule_ProvidePushAnalyticsLoggerFactory implements Factory<PushAnalyticsLogger> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  /**
   * The authorization manager is resolved by the component's AuthorizationManager binding, the
   * same type the visitor id interceptor depends on.
   */
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public RtModule_ProvidePushAnalyticsLoggerFactory(RtModule module,
      Provider<Context> contextProvider, Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public PushAnalyticsLogger get() {
    // The Context is resolved before the authorization manager. Both are resolved afresh on each
    // call.
    return providePushAnalyticsLogger(module, contextProvider.get(), authorizationManagerProvider.get());
  }

  public static RtModule_ProvidePushAnalyticsLoggerFactory create(RtModule module,
      Provider<Context> contextProvider, Provider<AuthorizationManager> authorizationManagerProvider) {
    return new RtModule_ProvidePushAnalyticsLoggerFactory(module, contextProvider, authorizationManagerProvider);
  }

  public static PushAnalyticsLogger providePushAnalyticsLogger(RtModule instance, Context context,
      AuthorizationManager authorizationManager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePushAnalyticsLogger(context, authorizationManager));
  }
}
