/*
 * Builds and shows the player's "more" submenu on the client side, linking item creation, result
 * handling and analytics. openMoreSubmenu gets items from CreatePlayerMoreSubmenuItemsUseCase,
 * records the show event, registers a HandlePlayerMoreSubmenuResultUseCase as the selection
 * callback and then shows the submenu. The class also listens to the player it receives in onInit
 * and hides the submenu whenever the media item changes.
 */
package ru.renritec.player.plugin.renritec.moresubmenu.plugin

import java.io.Serializable
import androidx.annotation.StringRes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.common.navigation.routers.ComplaintRouter
import ru.renritec.common.navigation.routers.TvAuthRouter
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.moresubmenu.analytics.PlayerMoreSubmenuAnalyticsTracker
import ru.renritec.player.plugin.renritec.moresubmenu.domain.usecases.CreatePlayerMoreSubmenuItemsUseCase
import ru.renritec.player.plugin.renritec.moresubmenu.domain.usecases.HandlePlayerMoreSubmenuResultUseCase
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.moresubmenu.R

internal class RenritecMoreSubmenuPluginForClient(
    private val submenuManager: SubmenuManager,
    private val resourcesProvider: ResourcesProvider,
    private val authorizationManager: AuthorizationManager,
    private val authorizationRouter: TvAuthRouter,
    private val complaintRouter: ComplaintRouter,
    private val subscriptionsManager: SubscriptionsManager,
    private val favoritesManager: FavouritesManager,
    private val popupNotificationManager: PopupNotificationManager,
    private val analyticsManager: AnalyticsManager,
    private val eventsHolder: RenritecPlayerEventsHolder
) : MediaSessionPlayerClientPlugin(), Player.Listener {

    /**
     * Main-dispatcher scope, one per client instance, passed to observeSelection as its lifecycle
     * scope.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Lazy, so player is read on first use rather than during construction. The same tracker
     * records the show event and is passed to every result handler.
     */
    private val playerMoreSubmenuAnalyticsTracker: PlayerMoreSubmenuAnalyticsTracker by lazy {
        PlayerMoreSubmenuAnalyticsTracker(player, analyticsManager, eventsHolder)
    }

    /**
     * Lazy for the same reason. One instance serves every openMoreSubmenu call, while the result
     * handler is built anew for each call.
     */
    private val createPlayerSettingsSubmenuItemsUseCase by lazy {
        CreatePlayerMoreSubmenuItemsUseCase(
            player,
            authorizationManager,
            favoritesManager,
            subscriptionsManager,
            resourcesProvider
        )
    }

    /**
     * Registers this instance as a Player.Listener, which is what lets onMediaItemTransition below
     * run.
     */
    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
    }

    /**
     * Открыть субменю
     */
    fun openMoreSubmenu(
        subscriptionUrl: String
    ) {
        val items = createPlayerSettingsSubmenuItemsUseCase(subscriptionUrl)
        // With no items, nothing is tracked, observed or shown.
        if (items.isEmpty()) return
        playerMoreSubmenuAnalyticsTracker.trackOnMoreSubmenuShowed()
        // The callback receives a result typed Any and casts it to Serializable. A selection that
        // is not Serializable throws ClassCastException instead of reaching the use case.
        submenuManager.observeSelection(
            lifecycleScope = mainScope,
            closeAfterSelection = true,
            selectedCallback = HandlePlayerMoreSubmenuResultUseCase(
                player,
                subscriptionUrl,
                authorizationManager,
                authorizationRouter,
                complaintRouter,
                subscriptionsManager,
                favoritesManager,
                resourcesProvider,
                popupNotificationManager,
                playerMoreSubmenuAnalyticsTracker,
            ).let { handle -> { result: Any -> handle(result as Serializable) } },
        )
        // Runs only after the selection callback is registered. The title comes from a string
        // resource.
        submenuManager.showSubmenu(
            Submenu(
                title = getString(R.string.player_settings_more_title),
                items = items,
            )
        )
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // Hides the submenu on every item change, so entries built for the previous item and its
        // subscriptionUrl are not left open.
        submenuManager.hideSubmenu()
    }

    private fun getString(@StringRes res: Int): String {
        return resourcesProvider.getString(res)
    }
}
