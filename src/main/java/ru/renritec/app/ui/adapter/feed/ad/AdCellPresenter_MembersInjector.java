/*
 * Sets the analyticsManager field of an AdCellPresenter from the one Provider given at
 * construction or through create. injectMembers rejects a null instance and then calls get() once
 * per injection, so sharing between cells depends on the provider's scope.
 */
package ru.renritec.app.ui.adapter.feed.ad;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;

public final class AdCellPresenter_MembersInjector implements MembersInjector<AdCellPresenter> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AdCellPresenter_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AdCellPresenter> create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AdCellPresenter_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AdCellPresenter instance) {
    // The check comes before get() is called, so a null instance never triggers the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
