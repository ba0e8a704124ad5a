/*
 * Injects three fields into an existing RootActivity: androidInjector, popupNotificationManager
 * and featureProvider. The providers are fixed at construction, and injectMembers calls get() on
 * each once, in that order. Only the featureProvider field has a static setter,
 * injectFeatureProvider; the other two are assigned directly.
 */
package ru.renritec.app.ui.activity.tabs;

import d4.MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import Fc.Feature;
import Ob.PopupNotificationManager;

public final class RootActivity_MembersInjector implements MembersInjector<RootActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PopupNotificationManager> popupNotificationManagerProvider;

  /**
   * Supplies a Feature value. The RootActivity field it feeds is also named featureProvider, but
   * it holds the Feature itself, not a provider.
   */
  private final Provider<Feature> featureProvider;

  public RootActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider,
      Provider<Feature> featureProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.popupNotificationManagerProvider = popupNotificationManagerProvider;
    this.featureProvider = featureProvider;
  }

  public static MembersInjector<RootActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider,
      Provider<Feature> featureProvider) {
    return new RootActivity_MembersInjector(androidInjectorProvider, popupNotificationManagerProvider, featureProvider);
  }

  /**
   * Each o4.Provider is adapted with Providers.asDaggerProvider so all three match the
   * constructor's dagger.internal.Provider parameters.
   */
  public static MembersInjector<RootActivity> create(
      o4.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      o4.Provider<PopupNotificationManager> popupNotificationManagerProvider,
      o4.Provider<Feature> featureProvider) {
    return new RootActivity_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider),
        Providers.asDaggerProvider(popupNotificationManagerProvider), Providers.asDaggerProvider(featureProvider));
  }

  @Override
  public void injectMembers(RootActivity instance) {
    // Assignment order follows the field declarations, so featureProvider.get() is called last.
    instance.androidInjector = androidInjectorProvider.get();
    instance.popupNotificationManager = popupNotificationManagerProvider.get();
    injectFeatureProvider(instance, featureProvider.get());
  }

  /**
   * Static, so a caller that already has a Feature can set the field without a MembersInjector
   * instance.
   */
  public static void injectFeatureProvider(RootActivity instance, Feature featureProvider) {
    instance.featureProvider = featureProvider;
  }
}
