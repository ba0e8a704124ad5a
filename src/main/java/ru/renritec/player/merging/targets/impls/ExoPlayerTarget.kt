/*
 * Provides a target backed by an ExoPlayer, built with default audio attributes and audio-focus
 * handling, 10-second seek steps, and a pause when audio becomes noisy. By default it initializes
 * during construction. When playback switches away from its own player, it detaches the video
 * surface.
 */
package ru.renritec.player.merging.targets.impls

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ru.renritec.player.merging.targets.PlayerTarget.Status
import ru.renritec.player.merging.targets.base.BasePlayerTarget

class ExoPlayerTarget(
    private val context: Context,
    private val targetTag: String = DEFAULT_TAG,
    private val configurator: ExoPlayer.Builder.() -> Unit = {},
    isNeedInitializeImmediately: Boolean = true,
) : BasePlayerTarget<ExoPlayer>() {

    companion object {
        private const val DEFAULT_TAG = "EXO_PLAYER"
    }

    override val tag: String
        get() = targetTag

    init {
        if (isNeedInitializeImmediately) {
            // This runs after the base class has set up its status flow, so initialize sees
            // NotInitialized.
            initialize(false)
        }
    }

    override fun initializeInternal(): Status<ExoPlayer> {
        // The configurator is applied after the defaults, so any setting it changes overrides
        // them.
        val player = ExoPlayer.Builder(context)
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .setSeekBackIncrementMs(10_000)
            .setSeekForwardIncrementMs(10_000)
            .setHandleAudioBecomingNoisy(true)
            .apply(configurator)
            .build()
        return Status.Initialized(player)

    }

    override fun onStartPlayerSwitching(currentPlayer: Player, switchingPlayer: Player) {
        // Clears the surface only when the outgoing player is this target's player.
        if (currentPlayer == player) {
            player?.clearVideoSurface()
        }
    }
}
