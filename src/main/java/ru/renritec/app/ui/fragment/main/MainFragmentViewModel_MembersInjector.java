/*
 * Sets the featureProvider field of an existing MainFragmentViewModel to a Feature taken from the
 * provider held since construction. injectMembers delegates to the static injectFeatureProvider.
 */
package ru.renritec.app.ui.fragment.main;

import d4.MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

import Fc.Feature;

public final class MainFragmentViewModel_MembersInjector implements MembersInjector<MainFragmentViewModel> {
  private final Provider<Feature> featureProvider;

  public MainFragmentViewModel_MembersInjector(Provider<Feature> featureProvider) {
    this.featureProvider = featureProvider;
  }

  public static MembersInjector<MainFragmentViewModel> create(Provider<Feature> featureProvider) {
    return new MainFragmentViewModel_MembersInjector(featureProvider);
  }

  /**
   * Adapts the o4.Provider with Providers.asDaggerProvider first.
   */
  public static MembersInjector<MainFragmentViewModel> create(o4.Provider<Feature> featureProvider) {
    return new MainFragmentViewModel_MembersInjector(Providers.asDaggerProvider(featureProvider));
  }

  @Override
  public void injectMembers(MainFragmentViewModel instance) {
    injectFeatureProvider(instance, featureProvider.get());
  }

  /**
   * The field receives a Feature value, despite its name.
   */
  public static void injectFeatureProvider(MainFragmentViewModel instance, Feature featureProvider) {
    instance.featureProvider = featureProvider;
  }
}
