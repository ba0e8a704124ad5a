/*
 * Gives Dagger static setters for PlaylistSubmenu's auth options, authorization, analytics logger,
 * playlist manager and popup notification manager. Each setter writes one field of the passed
 * submenu directly, with no checks and no dependence on the others. The field names and types
 * match those in MoreSubmenu's injector, so a change to one submenu's dependencies usually has a
 * counterpart there.
 */
package ru.renritec.rutubecore.ui.fragment.submenu;

import dagger.MembersInjector;

import ru.renritec.core.PopupNotificationManager;
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager;
import ru.renritec.rutubecore.manager.playlist.PlaylistManager;

public final class PlaylistSubmenu_MembersInjector implements MembersInjector<PlaylistSubmenu> {
  @Override
  public void injectMembers(PlaylistSubmenu instance) {
  }

  public static void injectAuthOptionsManager(PlaylistSubmenu instance,
      AuthOptionsManager authOptionsManager) {
    instance.authOptionsManager = authOptionsManager;
  }

  public static void injectAuthorizationManager(PlaylistSubmenu instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectMainAppAnalyticsLogger(PlaylistSubmenu instance,
      IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
    instance.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
  }

  /**
   * Stores the playlist manager.
   */
  public static void injectPlaylistManager(PlaylistSubmenu instance,
      PlaylistManager playlistManager) {
    instance.playlistManager = playlistManager;
  }

  public static void injectPopupNotificationManager(PlaylistSubmenu instance,
      PopupNotificationManager popupNotificationManager) {
    instance.popupNotificationManager = popupNotificationManager;
  }
}
