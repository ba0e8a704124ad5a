/*
 * Gives Dagger static setters that write an AuthOptionsManager and an AuthorizationManager
 * directly into an AuthSubmenu's fields, one field per call, in any order.
 */
package ru.renritec.rutubecore.ui.fragment.submenu;

import dagger.MembersInjector;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager;

public final class AuthSubmenu_MembersInjector implements MembersInjector<AuthSubmenu> {
  @Override
  public void injectMembers(AuthSubmenu instance) {
  }

  public static void injectAuthOptionsManager(AuthSubmenu instance,
      AuthOptionsManager authOptionsManager) {
    instance.authOptionsManager = authOptionsManager;
  }

  public static void injectAuthorizationManager(AuthSubmenu instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }
}
