/*
 * Fills the authManager field of an already constructed CollapsibleProfileNavMenuItem with a
 * TvAuthManager taken from the injected provider. The view is created elsewhere, and this injector
 * only assigns the field afterwards.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view.tv;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.TvAuthManager;

public final class CollapsibleProfileNavMenuItem_MembersInjector implements MembersInjector<CollapsibleProfileNavMenuItem> {
  private final Provider<TvAuthManager> authManagerProvider;

  public CollapsibleProfileNavMenuItem_MembersInjector(
      Provider<TvAuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<CollapsibleProfileNavMenuItem> create(
      Provider<TvAuthManager> authManagerProvider) {
    return new CollapsibleProfileNavMenuItem_MembersInjector(authManagerProvider);
  }

  @Override
  public void injectMembers(CollapsibleProfileNavMenuItem instance) {
    // The provider is queried once per injectMembers call, so each injected item receives whatever
    // instance that provider returns at that time.
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static void injectAuthManager(CollapsibleProfileNavMenuItem instance,
      TvAuthManager authManager) {
    // The field is assigned directly from this class, so authManager must stay visible within this
    // package.
    instance.authManager = authManager;
  }
}
