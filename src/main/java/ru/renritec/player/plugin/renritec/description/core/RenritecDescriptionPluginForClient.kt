package ru.renritec.player.plugin.renritec.description.core

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import ru.renritec.player.main.PlayerController
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.activityfreezer.RenritecPlayerActivityFreezerForClient
import ru.renritec.player.plugin.renritec.description.feature.timecodes.DescriptionFeatureTimecodes
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.DescriptionFeatureVideoInfo
import ru.renritec.player.plugin.renritec.video.RenritecContentProviderPluginForClient

// Mended: takes the plugin's controller and, as the phone player's description plugin, loads each opened video's description.
class RenritecDescriptionPluginForClient(val controller: RenritecDescriptionController) :
    MediaSessionPlayerClientPlugin(), Player.Listener, PlayerController.DescriptionPlugin {

    /** Back closes the opened timecodes screen or full description (the landscape panel's buttons open them). */
    override val panel: PlayerController.DescriptionPanel = object : PlayerController.DescriptionPanel {
        override fun onBackPressed(): Boolean {
            val opened = controller.features.filterIsInstance<DescriptionFeatureTimecodes>().firstOrNull { it.isOpened.value }?.isOpened
                ?: controller.features.filterIsInstance<DescriptionFeatureVideoInfo>().firstOrNull { it.isOpened.value }?.isOpened ?: return false
            opened.value = false
            return true
        }
    }

    override fun onInit(player: MediaSessionPlayer) {
        super.onInit(player)
        player.addListener(this)
    }

    // A new item loads its video's description (the content plugin's current source); no item clears it.
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val source = player.plugins.filterIsInstance<RenritecContentProviderPluginForClient>().firstOrNull()?.currentSource
        if (mediaItem == null || source == null) controller.clear() else controller.loadDescription(source.videoId, null, source.pepper, false)
    }

    /**
     * Must be assigned before observeOnExpandScreens starts collecting, or the first freeze or
     * unfreeze throws.
     */
    private lateinit var freezer: RenritecPlayerActivityFreezerForClient

    // The activity stays frozen while at least one expand screen is shown.
    internal suspend fun observeOnExpandScreens(expandScreens: Iterable<Flow<Boolean>>) {
        // Nothing is emitted until every expand-screen flow has produced at least one value.
        combine(expandScreens) { states -> states.any { it } }
            .collectLatest { isExpand ->
                if (isExpand) {
                    freezer.freeze()
                } else {
                    freezer.unfreeze()
                }
            }
    }
}
