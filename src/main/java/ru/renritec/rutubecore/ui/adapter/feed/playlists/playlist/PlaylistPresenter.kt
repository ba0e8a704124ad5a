/*
 * Binds a playlist card in the feed to its view and builds the card's actions menu. On attach, it
 * turns the playlist data into a view state and starts collecting the favorite flag into the view.
 * On detach, it cancels the coroutines started in its scope, and the scope stays usable for the
 * next attach. showActionsMenu builds a bottom-sheet menu with an optional add or remove favorite
 * entry, Share and Report, then hands it to the bottom sheet manager. The feed item must be a
 * PlaylistItem, and services come lazily from DI.
 */
package ru.renritec.rutubecore.ui.adapter.feed.playlists.playlist

import coroutinescope.createScope
import di.DiComponent
import di.inject
import favoriteplaylist.IFavoritePlaylistManager
import feeditem.PlaylistItem
import kotlinx.coroutines.cancelChildren
import playlistdata.PlaylistKindType
import resources.IResources
import ru.renritec.app.R
import ru.renritec.common.favoriteplaylistmanager.factory.FavoritePlaylistManager
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.common.showcase.ui.common.feed.model.IFeedItem
import ru.renritec.mainbottomsheet.manager.BottomSheetManager
import ru.renritec.mainbottomsheet.submenu.BottomSheetMenuData
import ru.renritec.mainbottomsheet.submenu.IBottomSheetMenu
import ru.renritec.multiplatform.core.utils.coroutines.events.launchAndCollect

class PlaylistPresenter(
    feedItem: IFeedItem,
) : BaseResourcePresenter<PlaylistView>(feedItem), DiComponent {
    private val bottomSheetManager by inject<BottomSheetManager>()
    private val resources by inject<IResources>()
    private val favoritePlaylistManager by inject<IFavoritePlaylistManager>()
    private val featureToggles by inject<IFeatureToggles>()
    /**
     * Shared by the favorite flag collector and the bottom sheet result handler, so one cancel in
     * onDetachView stops both.
     */
    private val scope = createScope()
    private val eventTracker by inject<EventTracker>()
    private val userSession by inject<IUserSession>()
    /**
     * Throws ClassCastException at construction if the feed item is any other type.
     */
    private val playlistItem = feedItem as PlaylistItem
    /**
     * Null when the item has no playlist, and then showActionsMenu shows nothing.
     */
    private val playlistId: String? = playlistItem.playlist?.playlistId

    override fun onAttachView(view: PlaylistView) {
        // With no playlist data no state is pushed, but the favorite subscription below still
        // starts.
        playlistItem.playlist?.let { playlistData ->
            val state =
                PlaylistViewState(
                    name = playlistData.name ?: "",
                    channelName = playlistData.playlistChannel?.name ?: "",
                    channelAvailable = playlistData.playlistChannel?.name != null,
                    videoCount = "${playlistData.videoCount}",
                    bgRes =
                        ImageResource(
                            if (playlistData.videoCount == 0L) R.drawable.bg_playlist_cover_empty else R.drawable.bg_playlist_cover,
                        ),
                    imageState =
                        if (playlistData.videoCount > 0 && playlistData.coverImageUrl != null) {
                            // Taken only when the count is positive and a URL exists: videoCount 3
                            // with a URL loads the cover, while videoCount 0 or a missing URL
                            // falls to the placeholder.
                            ImageUrl(requireNotNull(playlistData.coverImageUrl))
                        } else {
                            ImageResource(R.drawable.bg_playlist_empty)
                        },
                )

            view.updateViewState(state)
        }

        (getFavoriteManager() as FavoritePlaylistManager).favoritePlaylists.isFavoriteFlow(playlistId ?: "")
            .launchAndCollect(scope) { isFavorite ->
                view.changeFavorite(isFavorite)
            }
    }

    /**
     * cancelChildren stops the collectors but keeps the scope alive, so a later onAttachView can
     * launch into it again.
     */
    override fun onDetachView(view: PlaylistView?) {
        scope.coroutineContext.cancelChildren()
    }

    fun showActionsMenu() {
        if (playlistId == null) return
        val menu = mutableListOf<IBottomSheetMenu>()

        // Uses 0 when the playlist has no channel, and isReady decides whether favorites can be
        // offered for that id.
        val channelId = playlistItem.playlist?.playlistChannel?.id ?: 0

        // Three cases: if the manager is not ready, there is no favorite entry; if the playlist is
        // not a favorite and not of kind Favorite, the add entry is shown; otherwise the remove
        // entry is shown. So a Favorite-kind playlist always gets the remove entry once the
        // manager is ready.
        val removeOrDeleteFavorite =
            if (!(getFavoriteManager() as FavoritePlaylistManager).isReady(channelId)) {
                null
            } else if (!(getFavoriteManager() as FavoritePlaylistManager).isFavorite(playlistId) &&
                playlistItem.playlist?.kind != PlaylistKindType.Favorite
            ) {
                IBottomSheetMenu(
                    R.drawable.ic_submenu_add_playlist_to_favorite,
                    resources.getString(R.string.favorite_playlist_add_to_own),
                    AddPlayListToFavorite,
                )
            } else {
                IBottomSheetMenu(
                    R.drawable.ic_submenu_delete_from_history,
                    resources.getString(R.string.favorite_playlist_delete_from_own),
                    RemovePlayListFromFavorite,
                )
            }
        if (removeOrDeleteFavorite != null) menu.add(removeOrDeleteFavorite)

        // Share
        menu.add(
            IBottomSheetMenu(
                R.drawable.ic_submenu_share,
                resources.getString(R.string.share),
                Share(playlistId),
            ),
        )

        // Report
        menu.add(
            IBottomSheetMenu(
                R.drawable.ic_submenu_complain,
                resources.getString(R.string.report_content),
                Report,
            ),
        )

        // toList copies the menu, so the sheet gets a fixed list.
        val menuData =
            BottomSheetMenuData(
                resources.getString(R.string.submenu_actions),
                isExpanded = false,
                menuList = menu.toList(),
            )
        // Registers the result handler in the presenter scope before the menu is shown.
        bottomSheetManager.handleBottomSheetResultFlow(scope, true) { }
        bottomSheetManager.showBottomSheetMenu(menuData)
    }

    /**
     * Callers cast the result to FavoritePlaylistManager, which throws if DI supplies another
     * implementation.
     */
    private fun getFavoriteManager(): IFavoritePlaylistManager = favoritePlaylistManager
}
