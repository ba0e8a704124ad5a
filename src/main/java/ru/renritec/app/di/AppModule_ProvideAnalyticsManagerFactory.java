/*
 * Builds an AnalyticsManagerImpl for Dagger from two injected inputs: the set of analytics
 * platforms and the install UUID provider. Both are handed to AppModule.provideAnalyticsManager.
 * The graph can hold an instance made by create() and call get(), or it can call the static
 * provideAnalyticsManager with values it already has. Both routes end in the same module call and
 * the same null check.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import ru.renritec.analytics.old.core.manager.AnalyticsManagerImpl;
import ru.renritec.analytics.old.core.platforms.AnalyticsPlatform;
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider;

public final class AppModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManagerImpl> {
  private final AppModule module;

  private final Provider<Set<AnalyticsPlatform>> analyticsPlatformsProvider;

  private final Provider<IInstallUUIDProvider> installUUIDProvider;

  public AppModule_ProvideAnalyticsManagerFactory(
      AppModule module, Provider<Set<AnalyticsPlatform>> analyticsPlatformsProvider,
      Provider<IInstallUUIDProvider> installUUIDProvider) {
    this.module = module;
    this.analyticsPlatformsProvider = analyticsPlatformsProvider;
    this.installUUIDProvider = installUUIDProvider;
  }

  @Override
  public AnalyticsManagerImpl get() {
    // Each get() resolves both providers again, in argument order, and calls the module method
    // again, so this class keeps no instance of its own between calls.
    return provideAnalyticsManager(module, analyticsPlatformsProvider.get(), installUUIDProvider.get());
  }

  public static AppModule_ProvideAnalyticsManagerFactory create(AppModule module,
      Provider<Set<AnalyticsPlatform>> analyticsPlatformsProvider,
      Provider<IInstallUUIDProvider> installUUIDProvider) {
    return new AppModule_ProvideAnalyticsManagerFactory(module, analyticsPlatformsProvider, installUUIDProvider);
  }

  /**
   * The static form lets callers skip the provider objects and pass the resolved set and UUID
   * provider themselves.
   */
  public static AnalyticsManagerImpl provideAnalyticsManager(AppModule instance,
      Set<AnalyticsPlatform> analyticsPlatforms, IInstallUUIDProvider installUUIDProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no caller ever receives a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager(analyticsPlatforms, installUUIDProvider));
  }
}
