/*
 * Builds the items of the player's more submenu for a given author id. The list is empty until the
 * player reports a video or audio track group. For the user's own account it holds only the
 * watch-later toggle. For any other author it holds subscribe, watch-later and a complaint
 * submenu. The toggles take their on/off state from the favourites and subscription managers when
 * the list is built, and their navigation type from the current login state. Each clickable item
 * carries a MoreMenuOrdinal, the enum nested in HandlePlayerMoreSubmenuResultUseCase, so a chosen
 * item can be told apart from the others.
 */
package ru.renritec.player.plugin.renritec.moresubmenu.domain.usecases

import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.mainbottomsheet.submenu.SubmenuNavigationable
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.player.plugin.renritec.moresubmenu.domain.usecases.HandlePlayerMoreSubmenuResultUseCase.MoreMenuOrdinal
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.tv.moresubmenu.R

/**
 * Implements a (String) -> List<SubmenuItem> function type, so an instance is called directly with
 * the author id.
 */
internal class CreatePlayerMoreSubmenuItemsUseCase(
    private val player: MediaSessionPlayer,
    private val authorizationManager: AuthorizationManager,
    private val favoritesManager: FavouritesManager,
    private val subscriptionsManager: SubscriptionsManager,
    private val resourcesProvider: ResourcesProvider
) : (String) -> List<SubmenuItem> {

    // Ready once the player has at least one video or audio track group
    private fun tracksAreReady() = player
        .currentTracks
        .groups
        .run {
            isNotEmpty() && any {
                // Groups are matched against the media3 type constants held by PlayerTrack.Type. A
                // player exposing only other group types, such as text, counts as not ready.
                it.type == PlayerTrack.Type.Video.media3Type ||
                    it.type == PlayerTrack.Type.Audio.media3Type
            }
        }

    override fun invoke(subscriptionUrl: String): List<SubmenuItem> {
        // For example, while media is still preparing and no track groups exist, the menu gets no
        // items at all.
        if (!tracksAreReady()) {
            return emptyList()
        }
        // The argument is used unchanged as the author id for both the own-account check and the
        // subscription lookup.
        val authorId = subscriptionUrl

        // The user's own channel offers neither subscribe nor complain, leaving a one-item list.
        return if (authorizationManager.isOwnAccount(authorId)) {
            listOf(getWatchLaterItem())
        } else {
            // The list order is the display order: subscribe, watch later, then complain.
            listOf(
                getSubscribeItem(authorId),
                getWatchLaterItem(),
                getComplaintItem()
            )
        }
    }

    /**
     * enabled marks the active state. It is true when the video id of the player's current media
     * item is in favourites, and it is read once at build time.
     */
    fun getWatchLaterItem(): SubmenuItem.SwitchableIcon {
        return SubmenuItem.SwitchableIcon(
            image = R.drawable.ic_more_option_watch_later,
            activeImage = R.drawable.ic_more_option_in_bookmarks,
            activeTitle = resourcesProvider.getString(R.string.more_submenu_in_bookmarks),
            normalTitle = resourcesProvider.getString(R.string.more_submenu_watch_later),
            enabled = favoritesManager.isVideoFavourite(player.currentMediaItem?.getVideoId().orEmpty()),
            ordinal = MoreMenuOrdinal.WATCH_LATER,
            navigationType = if (authorizationManager.isLoggedIn()) {
                // Logged-in users keep the default navigation, while guests get ClosePopup
                // instead.
                SubmenuNavigationable.NavigationType.None
            } else {
                SubmenuNavigationable.NavigationType.ClosePopup
            }
        )
    }

    fun getSubscribeItem(authorId: String): SubmenuItem.SwitchableIcon {
        // The status is read synchronously as the list is built. The switch shows the state at
        // that moment, and a later change is only shown after the items are created again.
        val subscribed = subscriptionsManager.getSubscriptionStatus(authorId).isSubscribe
        return SubmenuItem.SwitchableIcon(
            image = R.drawable.ic_more_option_subscribe_channel,
            activeImage = R.drawable.ic_more_option_subscribed,
            activeTitle = resourcesProvider.getString(R.string.more_submenu_subsscribed),
            normalTitle = resourcesProvider.getString(R.string.more_submenu_subscribe),
            enabled = subscribed,
            ordinal = MoreMenuOrdinal.SUBSCRIBE,
            navigationType = if (authorizationManager.isLoggedIn()) {
                SubmenuNavigationable.NavigationType.None
            } else {
                SubmenuNavigationable.NavigationType.ClosePopup
            }
        )
    }

    fun getComplaintItem(): SubmenuItem {
        // Unlike the toggles, this opens a nested Submenu with two text choices, individual and
        // legal, each with its own ordinal. closeOnClick is set on that nested submenu.
        return SubmenuItem.Menu(
            image = R.drawable.ic_complain,
            title = resourcesProvider.getString(R.string.more_submenu_complain),
            submenu = Submenu(
                title = resourcesProvider.getString(R.string.more_submenu_complain),
                closeOnClick = true,
                items = listOf(
                    SubmenuItem.SimpleClickableText(
                        title = resourcesProvider.getString(R.string.more_submenu_individual),
                        ordinal = MoreMenuOrdinal.COMPLAIN_INDIVIDUAL
                    ),
                    SubmenuItem.SimpleClickableText(
                        title = resourcesProvider.getString(R.string.more_submenu_legal),
                        ordinal = MoreMenuOrdinal.COMPLAIN_LEGAL
                    )
                )
            )
        )
    }
}
