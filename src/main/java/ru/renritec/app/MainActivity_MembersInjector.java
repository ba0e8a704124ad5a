/*
 * Writes dependencies straight into MainActivity fields, with one static method per field. Three
 * fields receive ready instances. The DraneVik and authorization-manager fields receive Provider
 * objects instead, so the activity obtains those dependencies later. Each method only assigns the
 * field, so the fields must be reachable from this package.
 */
package ru.renritec.app;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.app.ui.Router;
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager;
import ru.renritec.dranevik.api.DraneVik;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubecore.manager.auth.CoreRuPassAuthorizationManager;

@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * A null argument is stored as it is, because nothing here checks it.
   */
  public static void injectPopupNotificationManager(MainActivity instance,
      PopupNotificationManager popupNotificationManager) {
    instance.popupNotificationManager = popupNotificationManager;
  }

  public static void injectEndpoint(MainActivity instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectRouter(MainActivity instance, Router router) {
    instance.router = router;
  }

  /**
   * Stores the Provider itself, so a DraneVik is obtained only when the activity calls get(),
   * not at injection.
   */
  public static void injectDraneVikProvider(MainActivity instance,
      Provider<DraneVik> draneVikProvider) {
    instance.draneVikProvider = draneVikProvider;
  }

  public static void injectCoreRuPassAuthorizationManagerProvider(MainActivity instance,
      Provider<CoreRuPassAuthorizationManager> coreRuPassAuthorizationManagerProvider) {
    instance.coreRuPassAuthorizationManagerProvider = coreRuPassAuthorizationManagerProvider;
  }
}
