/*
 * Gives Dagger static setters for the five dependencies of MoreSubmenu: auth options,
 * authorization, analytics logging, playlists and popup notifications. Each call assigns exactly
 * one field on the given submenu and touches nothing else, so the calls can come in any order. The
 * set of fields matches PlaylistSubmenu's injector, which lets both submenus be wired from the
 * same providers.
 */
package ru.renritec.rutubecore.ui.fragment.submenu;

import dagger.MembersInjector;

import ru.renritec.core.PopupNotificationManager;
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager;
import ru.renritec.rutubecore.manager.playlist.PlaylistManager;

public final class MoreSubmenu_MembersInjector implements MembersInjector<MoreSubmenu> {
  @Override
  public void injectMembers(MoreSubmenu instance) {
  }

  public static void injectAuthOptionsManager(MoreSubmenu instance,
      AuthOptionsManager authOptionsManager) {
    instance.authOptionsManager = authOptionsManager;
  }

  public static void injectAuthorizationManager(MoreSubmenu instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectMainAppAnalyticsLogger(MoreSubmenu instance,
      IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
    instance.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
  }

  public static void injectPlaylistManager(MoreSubmenu instance, PlaylistManager playlistManager) {
    instance.playlistManager = playlistManager;
  }

  /**
   * Stores the popup notification manager from the shared core package, as opposed to the
   * rutubecore managers set above.
   */
  public static void injectPopupNotificationManager(MoreSubmenu instance,
      PopupNotificationManager popupNotificationManager) {
    instance.popupNotificationManager = popupNotificationManager;
  }
}
