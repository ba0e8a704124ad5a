/*
 * Supplies a RateManager from the rutubecore Prefs, an IAnalyticsManager and a
 * CoreFeatureProvider, passed to RtModule.provideRateManager. The factory stores the module and
 * three providers; get() resolves them in argument order on every call and hands the values to the
 * static method, which enforces a non-null result. Callers holding the three values can call the
 * static method directly.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.analytics.old.core.manager.IAnalyticsManager;
import ru.renritec.featuretoggle.core.CoreFeatureProvider;
import ru.renritec.rutubecore.manager.prefs.Prefs;
import ru.renritec.rutubecore.manager.rate.RateManager;

public final class RtModule_ProvideRateManagerFactory implements Factory<RateManager> {
  private final RtModule module;

  private final Provider<Prefs> prefsProvider;

  private final Provider<IAnalyticsManager> mainAppAnalyticsManagerProvider;

  /**
   * Despite its name, this field is a Provider of CoreFeatureProvider; its get() yields the
   * CoreFeatureProvider handed to the module.
   */
  private final Provider<CoreFeatureProvider> coreFeatureProvider;

  public RtModule_ProvideRateManagerFactory(RtModule module, Provider<Prefs> prefsProvider,
      Provider<IAnalyticsManager> mainAppAnalyticsManagerProvider,
      Provider<CoreFeatureProvider> coreFeatureProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.mainAppAnalyticsManagerProvider = mainAppAnalyticsManagerProvider;
    this.coreFeatureProvider = coreFeatureProvider;
  }

  @Override
  public RateManager get() {
    // Prefs is resolved first, then the analytics manager, then the feature provider; an exception
    // from an earlier provider leaves the later ones unasked.
    return provideRateManager(module, prefsProvider.get(), mainAppAnalyticsManagerProvider.get(), coreFeatureProvider.get());
  }

  public static RtModule_ProvideRateManagerFactory create(RtModule module,
      Provider<Prefs> prefsProvider, Provider<IAnalyticsManager> mainAppAnalyticsManagerProvider,
      Provider<CoreFeatureProvider> coreFeatureProvider) {
    return new RtModule_ProvideRateManagerFactory(module, prefsProvider, mainAppAnalyticsManagerProvider, coreFeatureProvider);
  }

  public static RateManager provideRateManager(RtModule instance, Prefs prefs,
      IAnalyticsManager mainAppAnalyticsManager, CoreFeatureProvider coreFeatureProvider) {
    // A null RateManager from the module is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRateManager(prefs, mainAppAnalyticsManager, coreFeatureProvider));
  }
}
