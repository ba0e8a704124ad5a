/*
 * Client-side component that shows a video quality submenu for the player and closes it when
 * playback moves on. onInit registers it as a listener on the player. openQualitySelector then
 * builds the items, subscribes a result handler through the submenu manager and shows the submenu,
 * and both the item builder and the result handler act on that player. A media item transition, or
 * a position jump while an ad plays, hides the submenu.
 */
package ru.renritec.player.plugin.renritec.qualityselector.plugin

import androidx.annotation.StringRes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.qualityselector.domain.usecases.CreatePlayerQualitySubmenuItemsUseCase
import ru.renritec.player.plugin.renritec.qualityselector.domain.usecases.HandlePlayerQualitySubmenuResultUseCase
import ru.renritec.player.plugin.renritec.tv.quailityselector.R

class RenritecQualitySelectorPluginForClient(
    private val submenuManager: SubmenuManager,
    private val resourcesProvider: ResourcesProvider,
    private val multiplatformResourcesProvider: ru.renritec.multiplatform.core.resources.ResourcesProvider,
) : MediaSessionPlayerClientPlugin(), Player.Listener {

    /**
     * Scope on the main dispatcher in which submenu results are observed.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Built on first use, so `player` is read when the selector first opens rather than at
     * construction.
     */
    private val createPlayerSettingsSubmenuItemsUseCase by lazy {
        CreatePlayerQualitySubmenuItemsUseCase(
            player = player,
            multiplatformResourcesProvider = multiplatformResourcesProvider,
        )
    }

    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
    }

    fun openQualitySelector() {
        val items = createPlayerSettingsSubmenuItemsUseCase()
        // With no items, nothing is shown and no result observer is added.
        if (items.isEmpty()) return
        val handlePlayerQualitySubmenuResultUseCase = HandlePlayerQualitySubmenuResultUseCase(player)
        // The observer is registered before the submenu is shown. Each result is cast to
        // Serializable, and that cast throws for any other type.
        submenuManager.observeResults(mainScope, true) { handlePlayerQualitySubmenuResultUseCase(it as Serializable) }
        submenuManager.showSubmenu(
            Submenu(
                title = getString(R.string.player_settings_quality_title),
                items = items,
            )
        )
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // This runs on every transition, whatever the reason.
        submenuManager.hideSubmenu()
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // Only discontinuities that happen while an ad is playing close the submenu.
        if (player.isPlayingAd) submenuManager.hideSubmenu()

        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    private fun getString(@StringRes id: Int) = resourcesProvider.getString(id)
}
