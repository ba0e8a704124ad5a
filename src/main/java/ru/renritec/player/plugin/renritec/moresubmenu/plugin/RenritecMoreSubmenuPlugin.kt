/*
 * Groups the dependencies the player's "more" submenu needs and passes them unchanged to a
 * client-side plugin. Every createClientPlugin call builds a fresh
 * RenritecMoreSubmenuPluginForClient that shares the same manager, router and analytics instances.
 * createServicePlugin supplies nothing, so the feature lives only on the client side.
 */
package ru.renritec.player.plugin.renritec.moresubmenu.plugin

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.common.navigation.routers.ComplaintRouter
import ru.renritec.common.navigation.routers.TvAuthRouter
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

public class RenritecMoreSubmenuPlugin(
    private val resourcesProvider: ResourcesProvider,
    private val submenuManager: SubmenuManager,
    private val authorizationManager: AuthorizationManager,
    private val authorizationRouter: TvAuthRouter,
    private val complaintRouter: ComplaintRouter,
    private val subscriptionsManager: SubscriptionsManager,
    private val favoritesManager: FavouritesManager,
    private val popupNotificationManager: PopupNotificationManager,
    private val analyticsManager: AnalyticsManager,
    private val eventsHolder: RenritecPlayerEventsHolder
) : MediaSessionPlayerPlugin {
    /**
     * Builds a new client instance on each call. State held inside one client, such as its
     * coroutine scope and lazily built use cases, is not shared with other clients; only the
     * injected dependencies are.
     */
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return RenritecMoreSubmenuPluginForClient(
            resourcesProvider = resourcesProvider,
            submenuManager = submenuManager,
            authorizationManager = authorizationManager,
            authorizationRouter = authorizationRouter,
            complaintRouter = complaintRouter,
            subscriptionsManager = subscriptionsManager,
            favoritesManager = favoritesManager,
            popupNotificationManager = popupNotificationManager,
            analyticsManager = analyticsManager,
            eventsHolder = eventsHolder,
        )
    }

    /**
     * Returning null means this plugin provides no service-side counterpart.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? {
        return null
    }
}
