/*
 * Supplies a ProfileCellPresenter with its authorization, auth-options and analytics managers. The
 * three providers are stored at construction, either directly or through create, and nothing is
 * fetched until injectMembers runs. Each injection then calls every provider's get once, in
 * declaration order, and writes the result straight into the presenter's field.
 */
package ru.renritec.app.ui.adapter.feed.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.authoptions.AuthOptionsManager;

public final class ProfileCellPresenter_MembersInjector implements MembersInjector<ProfileCellPresenter> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<AuthOptionsManager> authOptionsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Providers are stored without a null check, so a null one fails with a NullPointerException
   * only when injectMembers calls its get.
   */
  public ProfileCellPresenter_MembersInjector(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.authOptionsManagerProvider = authOptionsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ProfileCellPresenter> create(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ProfileCellPresenter_MembersInjector(authorizationManagerProvider, authOptionsManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ProfileCellPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a later provider throws, the fields assigned above stay set while the remaining fields
    // are not written by this call.
    instance.authorizationManager = authorizationManagerProvider.get();
    instance.authOptionsManager = authOptionsManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
