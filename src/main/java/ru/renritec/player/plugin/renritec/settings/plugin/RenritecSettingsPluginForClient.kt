/*
 * Opens the player settings submenu and routes the user's choices to a result handler. attach
 * registers the plugin as a listener on the player. openSettings builds the items, records the
 * opening in analytics, marks settings as open in the events holder, subscribes a new result
 * handler on a main-thread scope and then shows the submenu. Any call the player makes to E closes
 * the submenu.
 */
package ru.renritec.player.plugin.renritec.settings.plugin

import androidx.media3.common.D_2
import androidx.media3.common.N_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import ru.renritec.mainbottomsheet.manager.SubmenuAction
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.settings.R
import ru.renritec.player.plugin.renritec.settings.analytics.PlayerSettingsAnalyticsTracker
import ru.renritec.player.plugin.renritec.settings.domain.usecases.GetPlayerSettingsItemsUseCase
import ru.renritec.player.plugin.renritec.settings.domain.usecases.HandlePlayerSettingsSubmenuResultUseCase
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.multiplatform.shared.autoplaymanager.ShortsAutoplayManager
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.ralratix.feed.player.api.player.VideoPlayerDelegate
import playerplugin.BasePlayerPlugin
import feedpreload.FeedItemToPreloadMapper
import ru.renritec.core.ResourcesProvider
import multiplatformresources.MultiplatformResourcesProvider
import popupnotifications.PopupNotificationManager
import featureprovider.FeatureProvider

internal class RenritecSettingsPluginForClient(
    private val submenuManager: SubmenuManager,
    private val autoplayManager: AutoplayManager,
    private val shortsAutoplayManager: ShortsAutoplayManager,
    private val analyticsManager: AnalyticsManager,
    private val eventsHolder: RenritecPlayerEventsHolder,
    private val router: FeedItemToPreloadMapper,
    private val resourcesProvider: ResourcesProvider,
    private val multiplatformResourcesProvider: MultiplatformResourcesProvider,
    private val popupNotificationManager: PopupNotificationManager,
    private val shortsPlayerDelegate: VideoPlayerDelegate,
    private val coreFeatureProvider: FeatureProvider,
) : BasePlayerPlugin(), N_2.c_2 {

    /**
     * The plugin only receives E callbacks once attach has run.
     */
    override fun attach(player: MediaSessionPlayer) {
        player.addListener(this)
    }

    /**
     * Submenu results are observed on this scope, so the result handler runs on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val analyticsTracker by lazy {
        PlayerSettingsAnalyticsTracker(analyticsManager, eventsHolder)
    }

    /**
     * This is built on the first openSettings call and keeps the player that getPlayer() returned
     * at that moment. Later calls reuse the same instance.
     */
    private val submenuItemsProvider by lazy {
        GetPlayerSettingsItemsUseCase(
            getPlayer(),
            multiplatformResourcesProvider,
            autoplayManager,
            shortsAutoplayManager,
            coreFeatureProvider,
        )
    }

    fun openSettings() {
        val items = submenuItemsProvider.invoke()
        // With no items nothing else happens: no analytics event, no open flag and no observer.
        if (items.isEmpty()) return
        analyticsTracker.onSettingsOpened()
        eventsHolder.setSettingsOpened(true)

        val mediaSession = getPlayer()
        // A new handler is created on every call, holding the player that getPlayer() returns now.
        val handleResultUseCase = HandlePlayerSettingsSubmenuResultUseCase(
            eventsHolder,
            analyticsTracker,
            mediaSession,
            router,
            resourcesProvider,
            autoplayManager,
            shortsAutoplayManager,
            popupNotificationManager,
            shortsPlayerDelegate,
            coreFeatureProvider
        )
        // The observer is subscribed before show, so a result produced by this submenu always has
        // a handler.
        submenuManager.observeResult(
            scope,
            true,
            handleResultUseCase::handle
        )
        submenuManager.show(
            Submenu(
                title = resourcesProvider.getString(R.string.player_settings_title),
                isNested = false,
                items = items
            )
        )
    }

    /**
     * Both parameters are ignored, so every call closes the submenu whatever the reason or item.
     */
    override fun E(reason: Int, item: D_2?) {
        submenuManager.actions.dispatch(SubmenuAction.Close)
    }
}
