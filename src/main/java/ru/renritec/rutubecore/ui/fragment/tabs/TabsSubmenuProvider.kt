/*
 * Builds the actions submenu for a tabs screen. The SubmenuType passed in picks which list of
 * actions getTabsSubmenu builds. Each item carries a TabsSubmenuResult value that identifies the
 * chosen action to whoever handles the selection. The item builders are public and can be called
 * directly with their own arguments, whatever the type is.
 */
package ru.renritec.rutubecore.ui.fragment.tabs

import kotlin.jvm.JvmInline

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.common.favoriteplaylistmanager.FavoritePlaylistsManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubecore.R

class TabsSubmenuProvider(
    private val type: SubmenuType
) : KoinComponent {

    /**
     * Koin's inject is lazy: the dependency is resolved on first access, and a missing definition
     * fails at that point.
     */
    private val resourcesProvider: ResourcesProvider by inject()
    private val favoritePlaylistsManager: FavoritePlaylistsManager by inject()
    /**
     * A separate multiplatform provider, used only for the MR.strings titles of the
     * favourite-playlist actions.
     */
    private val multiplatformResourcesProvider: ru.renritec.multiplatform.core.resources.ResourcesProvider by inject()

    fun getTabsSubmenu(): Submenu {
        // The when covers every SubmenuType, so adding a new type fails compilation here until it
        // is handled. Because type is a private val, it smart-casts to read the Playlist and
        // Channel fields.
        val submenuItems = when (type) {
            SubmenuType.Notification -> getNotificationSubmenuItems()
            SubmenuType.WatchHistory -> getWatchHistorySubmenuItems()
            is SubmenuType.Playlist -> getPlaylistSubmenuItems(
                playlistId = type.playlistId,
                authorId = type.authorId,
            )

            is SubmenuType.Channel -> getChannelSubmenuItems(
                channelType = type.channelType
            )
        }

        // The submenu holds only these actions.
        return Submenu(
            title = resourcesProvider.getString(R.string.submenu_actions),
            items = submenuItems,
        )
    }

    /**
     * Two actions in fixed order: mark all read, then hide all.
     */
    fun getNotificationSubmenuItems(): List<SubmenuItem.Action> {
        return listOf(
            SubmenuItem.Action(
                iconResId = R.drawable.ic_menu_select_24,
                title = resourcesProvider.getString(R.string.menu_notifications_read_all_title),
                value = TabsSubmenuResult.TabsNotificationAllRead,
            ),
            SubmenuItem.Action(
                iconResId = R.drawable.ic_menu_eye_24,
                title = resourcesProvider.getString(R.string.menu_notifications_hide_all_title),
                value = TabsSubmenuResult.TabsNotificationHide,
            )
        )
    }

    /**
     * A single action that clears the whole history.
     */
    fun getWatchHistorySubmenuItems(): List<SubmenuItem.Action> {
        return listOf(
            SubmenuItem.Action(
                iconResId = R.drawable.ic_submenu_delete_from_history,
                title = resourcesProvider.getString(R.string.clear_history),
                value = TabsSubmenuResult.ClearHistory,
            )
        )
    }

    fun getChannelSubmenuItems(
        channelType: ChannelType?
    ): List<SubmenuItem.Action> {
        return buildList {
            add(
                SubmenuItem.Action(
                    iconResId = R.drawable.ic_submenu_share,
                    title = resourcesProvider.getString(R.string.share),
                    value = TabsSubmenuResult.TabsShareChannel,
                )
            )
            // A TV_SHOW channel gets share only. A null or any other channel type also gets
            // complain.
            if (channelType != ChannelType.TV_SHOW) {
                add(
                    SubmenuItem.Action(
                        iconResId = R.drawable.ic_submenu_complain,
                        title = resourcesProvider.getString(R.string.report_content),
                        value = TabsSubmenuResult.TabsComplainChannel,
                    )
                )
            }
        }
    }

    fun getPlaylistSubmenuItems(playlistId: String, authorId: Int): List<SubmenuItem.Action> {
        return buildList {
            // If the author does not allow favourites, no favourite action is added. Otherwise the
            // action is remove for a playlist already in favourites and add for one that is not.
            // Share and complain are always appended, so the list has two or three items. For
            // example, an allowed author and a non-favourite playlist give add, share, complain.
            if (favoritePlaylistsManager.isAddingPlaylistToFavoriteAllowedForAuthor(authorId).not()) {
                // ничего не добавляем
            } else if (favoritePlaylistsManager.getIsPlaylistFavorite(playlistId)) {
                add(
                    SubmenuItem.Action(
                        iconResId = R.drawable.ic_submenu_delete_from_history,
                        title = multiplatformResourcesProvider.getString(MR.strings.favorite_playlist_delete_from_own),
                        value = TabsSubmenuResult.TabsRemovePlaylistFromFavorites,
                    )
                )
            } else {
                add(
                    SubmenuItem.Action(
                        iconResId = R.drawable.ic_submenu_add_playlist_to_favorite,
                        title = multiplatformResourcesProvider.getString(MR.strings.favorite_playlist_add_to_own),
                        value = TabsSubmenuResult.TabsAddPlaylistToFavorites,
                    )
                )
            }
            add(
                SubmenuItem.Action(
                    iconResId = R.drawable.ic_submenu_share,
                    title = resourcesProvider.getString(R.string.share),
                    value = TabsSubmenuResult.TabsSharePlaylist,
                )
            )
            add(
                SubmenuItem.Action(
                    iconResId = R.drawable.ic_submenu_complain,
                    title = resourcesProvider.getString(R.string.report_content),
                    value = TabsSubmenuResult.TabsComplainOnPlaylist,
                )
            )
        }
    }

    /**
     * Selects which action list getTabsSubmenu builds.
     */
    sealed interface SubmenuType {

        data object WatchHistory: SubmenuType

        data object Notification: SubmenuType

        /**
         * A plain class rather than a data class, so two instances with the same ids are not
         * equal.
         */
        class Playlist(
            val playlistId: String,
            val authorId: Int,
        ) : SubmenuType

        /**
         * Wraps a nullable ChannelType. Used through SubmenuType, it is boxed.
         */
        @JvmInline
        value class Channel(
            val channelType: ChannelType?,
        ) : SubmenuType
    }
}
