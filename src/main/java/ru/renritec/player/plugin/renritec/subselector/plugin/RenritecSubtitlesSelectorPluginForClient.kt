/*
 * Client-side subtitles selector that shows a subtitles submenu on request and passes the user's
 * choice to a result handler. openSubtitlesSelector builds items with the create use case,
 * subscribes a one-shot result callback on the main dispatcher, then shows the submenu. Being a
 * player listener, it hides the submenu on any media item transition.
 */
package ru.renritec.player.plugin.renritec.subselector.plugin

import androidx.annotation.StringRes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.subselector.domain.usecases.CreatePlayerSubtitlesSubmenuItemsUseCase
import ru.renritec.player.plugin.renritec.subselector.domain.usecases.HandlePlayerSubtitlesSubmenuResultUseCase
import ru.renritec.player.plugin.renritec.tv.subtitlesselector.R

class RenritecSubtitlesSelectorPluginForClient(
    private val submenuManager: SubmenuManager,
    private val resourcesProvider: ResourcesProvider,
    private val popupNotificationManager: PopupNotificationManager
) : MediaSessionPlayerClientPlugin(), Player.Listener {

    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Created on first use, so it captures player at that moment rather than at construction.
     */
    private val createPlayerSettingsSubmenuItemsUseCase: CreatePlayerSubtitlesSubmenuItemsUseCase by lazy {
        CreatePlayerSubtitlesSubmenuItemsUseCase(player, resourcesProvider)
    }

    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
    }

    fun openSubtitlesSelector() {
        val items = createPlayerSettingsSubmenuItemsUseCase()
        // An empty list means tracks are not ready, so neither a result subscription nor a submenu
        // is set up.
        if (items.isEmpty()) return

        // With once = true the callback handles a single result, and each open builds a fresh
        // handler. The cast requires every submenu result to be Serializable.
        submenuManager.observeResults(
            scope = mainScope,
            once = true,
            callback = HandlePlayerSubtitlesSubmenuResultUseCase(player, resourcesProvider, popupNotificationManager)
                .let { handle -> { result: Any -> handle(result as Serializable) } }
        )
        submenuManager.showSubmenu(
            submenu = Submenu(
                title = getString(R.string.player_settings_subtitles_title),
                backEnabled = false,
                items = items,
            )
        )
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super<Player.Listener>.onMediaItemTransition(mediaItem, reason)
        // Closes the submenu because its items describe the previous item's tracks.
        submenuManager.hideSubmenu()
    }
    private fun getString(@StringRes resId: Int): String = resourcesProvider.getString(resId)
}
