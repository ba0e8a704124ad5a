/*
 * Produces the AnalyticsProvider binding by combining an IAnalyticsManager with the
 * AuthorizationManager through AppModule.provideAnalyticsProvider. The analytics manager is taken
 * through its interface type, so whichever binding the graph has for IAnalyticsManager is what
 * gets wrapped. create() builds the provider-backed factory, and the static method serves callers
 * that already hold both values.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.analytics.old.core.manager.IAnalyticsManager;
import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;

public final class AppModule_ProvideAnalyticsProviderFactory implements Factory<AnalyticsProvider> {
  private final AppModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public AppModule_ProvideAnalyticsProviderFactory(AppModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public AnalyticsProvider get() {
    // The analytics manager provider is resolved before the authorization manager provider on
    // every call, and neither result is kept here.
    return provideAnalyticsProvider(module, analyticsManagerProvider.get(), authorizationManagerProvider.get());
  }

  public static AppModule_ProvideAnalyticsProviderFactory create(AppModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new AppModule_ProvideAnalyticsProviderFactory(module, analyticsManagerProvider, authorizationManagerProvider);
  }

  public static AnalyticsProvider provideAnalyticsProvider(AppModule instance,
      IAnalyticsManager analyticsManager, AuthorizationManager authorizationManager) {
    // A null return from the module method fails fast with a NullPointerException instead of
    // injecting a null AnalyticsProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsProvider(analyticsManager, authorizationManager));
  }
}
