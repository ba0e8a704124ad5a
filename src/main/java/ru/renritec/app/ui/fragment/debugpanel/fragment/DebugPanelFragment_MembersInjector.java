/*
 * Injects the auth manager and the app restarter into a DebugPanelFragment once the fragment
 * exists, reading each from its provider only when injectMembers is called. Every static setter
 * writes one field directly, so the fragment's fields must be non-private.
 */
package ru.renritec.app.ui.fragment.debugpanel.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.app.utils.AppRestarter;

public final class DebugPanelFragment_MembersInjector implements MembersInjector<DebugPanelFragment> {
  private final Provider<TvAuthManager> tvAuthManagerProvider;

  private final Provider<AppRestarter> appRestarterProvider;

  public DebugPanelFragment_MembersInjector(Provider<TvAuthManager> tvAuthManagerProvider,
      Provider<AppRestarter> appRestarterProvider) {
    this.tvAuthManagerProvider = tvAuthManagerProvider;
    this.appRestarterProvider = appRestarterProvider;
  }

  public static MembersInjector<DebugPanelFragment> create(
      Provider<TvAuthManager> tvAuthManagerProvider,
      Provider<AppRestarter> appRestarterProvider) {
    return new DebugPanelFragment_MembersInjector(tvAuthManagerProvider, appRestarterProvider);
  }

  @Override
  public void injectMembers(DebugPanelFragment instance) {
    // Both providers are queried on every call, so injecting the same fragment twice can swap in
    // new objects if the providers are not scoped.
    injectTvAuthManager(instance, tvAuthManagerProvider.get());
    injectAppRestarter(instance, appRestarterProvider.get());
  }

  public static void injectTvAuthManager(DebugPanelFragment instance,
      TvAuthManager tvAuthManager) {
    instance.tvAuthManager = tvAuthManager;
  }

  public static void injectAppRestarter(DebugPanelFragment instance, AppRestarter appRestarter) {
    instance.appRestarter = appRestarter;
  }
}
