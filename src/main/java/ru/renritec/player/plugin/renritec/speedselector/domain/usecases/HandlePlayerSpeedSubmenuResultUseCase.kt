package ru.renritec.player.plugin.renritec.speedselector.domain.usecases

import java.io.Serializable
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPlugin.PlaybackSpeed
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPluginForClient

/**
 * Класс UseCase для получения результата из меню и его обработки.
 */
class HandlePlayerSpeedSubmenuResultUseCase(
    private val player: MediaSessionPlayer,
) : (Serializable) -> Unit {

    /**
     * Looked up on every access; throws IllegalStateException when no
     * RenritecPlaybackSpeedPluginForClient is attached.
     */
    private val playbackSpeedPlugin: RenritecPlaybackSpeedPluginForClient
        get() {
            val plugin = player.plugins.firstOrNull { it is RenritecPlaybackSpeedPluginForClient } as? RenritecPlaybackSpeedPluginForClient
            return checkNotNull(plugin) {
                "${RenritecPlaybackSpeedPluginForClient::class.java} plugin not attached to the player"
            }
        }

    override fun invoke(result: Serializable) {
        // Results of any other Serializable type are ignored.
        when (result) {
            is PlaybackSpeed -> onSpeedChanged(result)
        }
    }

    /**
     * Метод, изменяющий скорость видео.
     */
    fun onSpeedChanged(speed: PlaybackSpeed) {
        playbackSpeedPlugin.setPlaybackSpeed(speed)
    }
}
