package ru.renritec.player.plugin.renritec.playbackspeed

import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

/**
 * The playback speed plugin: its client half sets the player's speed (and quick playback); the service has no part in it.
 */
class RenritecPlaybackSpeedPlugin : MediaSessionPlayerPlugin {

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin = RenritecPlaybackSpeedPluginForClient()

    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? = null

    /**
     * The speeds a viewer can choose, as the settings' speed manager offers them on the device (0.25x to 2x).
     */
    enum class PlaybackSpeed(val value: Float) {
        SPEED_0_25(0.25f),
        SPEED_0_5(0.5f),
        SPEED_0_75(0.75f),
        SPEED_DEFAULT(1f),
        SPEED_1_25(1.25f),
        SPEED_1_5(1.5f),
        SPEED_1_75(1.75f),
        SPEED_2(2f);

        companion object {
            val regularAvailableSpeeds: List<PlaybackSpeed> = entries

            /** The speed of this value, null when none is. */
            fun getByValue(value: Float): PlaybackSpeed? = entries.firstOrNull { it.value == value }
        }
    }
}
