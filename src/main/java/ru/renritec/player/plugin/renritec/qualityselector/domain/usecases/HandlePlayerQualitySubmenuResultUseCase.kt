/*
 * Applies the user's menu choice: a VideoQuality result is forwarded to the track-selector plugin
 * found on the player, and any other Serializable result is ignored.
 */
package ru.renritec.player.plugin.renritec.qualityselector.domain.usecases

import java.io.Serializable
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPluginForClient
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality

/**
 * Выполняет событие, возвращаемое в качестве результата для пунктов [SubmenuItem], созданных
 * в [CreatePlayerQualitySubmenuItemsUseCase]
 */
class HandlePlayerQualitySubmenuResultUseCase(
    private val player: MediaSessionPlayer,
) : (Serializable) -> Unit {

    override fun invoke(result: Serializable) {
        when (result) {
            is VideoQuality -> onQualityChanged(result)
        }
    }

    fun onQualityChanged(videoQuality: VideoQuality) {
        // Fails with IllegalStateException when the plugin is missing, through the getter below.
        trackSelectorPlugin.selectVideoQuality(videoQuality)
    }

    /**
     * Resolved on each access, so it uses whatever plugin list the player holds at call time.
     */
    private val trackSelectorPlugin: RenritecPlayerTrackSelectorPluginForClient
        get() = checkNotNull(
            player.plugins.firstOrNull { it is RenritecPlayerTrackSelectorPluginForClient }
                as RenritecPlayerTrackSelectorPluginForClient?
        ) {
            "${RenritecPlayerTrackSelectorPluginForClient::class.java} plugin not attached to the player"
        }
}
