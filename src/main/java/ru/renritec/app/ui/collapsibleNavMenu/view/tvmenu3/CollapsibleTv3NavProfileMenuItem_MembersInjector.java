/*
 * Dagger members injector that sets one dependency, the AuthorizationManager, on an existing
 * CollapsibleTv3NavProfileMenuItem. The view must exist before injectMembers runs, and the
 * provider is read only when injection happens.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view.tvmenu3;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;

public final class CollapsibleTv3NavProfileMenuItem_MembersInjector implements MembersInjector<CollapsibleTv3NavProfileMenuItem> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public CollapsibleTv3NavProfileMenuItem_MembersInjector(
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  /**
   * Returned as the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<CollapsibleTv3NavProfileMenuItem> create(
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new CollapsibleTv3NavProfileMenuItem_MembersInjector(authorizationManagerProvider);
  }

  @Override
  public void injectMembers(CollapsibleTv3NavProfileMenuItem instance) {
    injectAuthorizationManager(instance, authorizationManagerProvider.get());
  }

  public static void injectAuthorizationManager(CollapsibleTv3NavProfileMenuItem instance,
      AuthorizationManager authorizationManager) {
    // Direct field write, so authorizationManager must be non-private in the menu item; any
    // earlier value is overwritten.
    instance.authorizationManager = authorizationManager;
  }
}
