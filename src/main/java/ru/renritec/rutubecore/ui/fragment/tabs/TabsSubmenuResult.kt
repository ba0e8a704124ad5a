package ru.renritec.rutubecore.ui.fragment.tabs

import java.io.Serializable

/**
 * What a row of a tabs screen's actions submenu hands back when clicked (the submenu item's
 * value). Written from its caller, TabsSubmenuProvider.
 */
sealed interface TabsSubmenuResult : Serializable {
    data object TabsNotificationAllRead : TabsSubmenuResult
    data object TabsNotificationHide : TabsSubmenuResult
    data object ClearHistory : TabsSubmenuResult
    data object TabsShareChannel : TabsSubmenuResult
    data object TabsComplainChannel : TabsSubmenuResult
    data object TabsRemovePlaylistFromFavorites : TabsSubmenuResult
    data object TabsAddPlaylistToFavorites : TabsSubmenuResult
    data object TabsSharePlaylist : TabsSubmenuResult
    data object TabsComplainOnPlaylist : TabsSubmenuResult
}
