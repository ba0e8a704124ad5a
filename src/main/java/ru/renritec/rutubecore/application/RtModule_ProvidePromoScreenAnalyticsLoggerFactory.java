/*
 * Dagger factory that supplies a PromoScreenAnalyticsLogger. On each get() it resolves an
 * IAnalyticsManager, an AuthorizationManager and a Context. It then passes them to
 * RtModule.providePromoScreenAnalyticsLogger. The static create builds the factory from providers,
 * while the static provider method accepts ready instances.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.renritecAnalytics.manager.IAnalyticsManager;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubepromo.api.PromoScreenAnalyticsLogger;

public final class RtModule_ProvidePromoScreenAnalyticsLoggerFactory implements Factory<PromoScreenAnalyticsLogger> {
  private final RtModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<AuthorizationManager> authManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only the providers are stored. The analytics manager, the auth manager and the context are not
   * obtained until get() is called.
   */
  public RtModule_ProvidePromoScreenAnalyticsLoggerFactory(RtModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<AuthorizationManager> authManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PromoScreenAnalyticsLogger get() {
    // The arguments are resolved in parameter order, analytics manager, auth manager, then
    // context. Changing the module method's signature requires this call and the fields to change
    // with it.
    return providePromoScreenAnalyticsLogger(module, analyticsManagerProvider.get(), authManagerProvider.get(), contextProvider.get());
  }

  public static RtModule_ProvidePromoScreenAnalyticsLoggerFactory create(RtModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<AuthorizationManager> authManagerProvider, Provider<Context> contextProvider) {
    return new RtModule_ProvidePromoScreenAnalyticsLoggerFactory(module, analyticsManagerProvider, authManagerProvider, contextProvider);
  }

  public static PromoScreenAnalyticsLogger providePromoScreenAnalyticsLogger(RtModule instance,
      IAnalyticsManager analyticsManager, AuthorizationManager authManager, Context context) {
    // checkNotNullFromProvides makes a null return from the module fail with a
    // NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePromoScreenAnalyticsLogger(analyticsManager, authManager, context));
  }
}
