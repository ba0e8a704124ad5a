/*
 * Client-side plugin that opens the speed submenu on demand and hides it whenever the player moves
 * to another media item. It registers itself as a player listener during init and builds entries
 * through the items use case. The selected result goes to a fresh result handler, which applies
 * the speed through the playback speed plugin.
 */
package ru.renritec.player.plugin.renritec.speedselector.plugin

import androidx.annotation.StringRes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.speedselector.domain.usecases.CreatePlayerSpeedSubmenuItemsUseCase
import ru.renritec.player.plugin.renritec.speedselector.domain.usecases.HandlePlayerSpeedSubmenuResultUseCase
import ru.renritec.player.plugin.renritec.tv.speedselector.R
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * Клиентский плагин для выбора скорости видео.
 */
class RenritecSpeedSelectorPluginForClient(
    private val submenuManager: SubmenuManager,
    private val resourcesProvider: ResourcesProvider,
) : MediaSessionPlayerClientPlugin(), Player.Listener {

    /**
     * This main-dispatcher scope is handed to the submenu manager for observing results.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Created on first use, so it reads the player held at that moment rather than at
     * construction.
     */
    val createPlayerSettingsSubmenuItemsUseCase by lazy {
        CreatePlayerSpeedSubmenuItemsUseCase(
            player = player,
            resourcesProvider = resourcesProvider
        )
    }

    /**
     * This registration is what lets onMediaItemTransition hide the submenu.
     */
    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
    }

    fun openSpeedSelector() {
        val items = createPlayerSettingsSubmenuItemsUseCase.invoke()

        // An empty list means the tracks are not ready, so no menu is shown and no observer is
        // registered.
        if(items.isNotEmpty()) {
            val handleSpeedSubmenuResultUseCase = HandlePlayerSpeedSubmenuResultUseCase(player = player)

            // The observer is registered before the submenu is shown and with once set, so each
            // opening pairs one menu with its own handler.
            submenuManager.observeResults(
                scope = mainScope,
                once = true,
                callback = { result -> handleSpeedSubmenuResultUseCase.invoke(result = result as Serializable) }
            )

            val submenu = Submenu(
                title = getString(R.string.player_settings_speed_title),
                backEnabled = false,
                items = items
            )
            submenuManager.showSubmenu(submenu = submenu)
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)

        // This runs on every item change, so speeds offered for the previous item do not stay on
        // screen.
        submenuManager.hideSubmenu()
    }

    private fun getString(@StringRes stringResId: Int): String {
        return resourcesProvider.getString(stringResId)
    }
}
