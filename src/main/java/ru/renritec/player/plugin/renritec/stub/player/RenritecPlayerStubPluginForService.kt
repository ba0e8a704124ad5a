/*
 * Holds playback stopped while the age restriction flag is on and resumes it when a command
 * arrives. onInit gives the state holder the player and registers both the plugin and the holder
 * as player listeners, then pauses each time the flag turns true. While the flag is on,
 * onIsPlayingChanged pauses again on any start of playback, and play/pause media button intents
 * are swallowed. receiveCommand clears the flag before calling play().
 */
package ru.renritec.player.plugin.renritec.stub.player

import I2.Z4_2
import I2.c5_2

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent

import androidx.media3.common.Player
import androidx.media3.session.MediaSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update

import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.player.core.PlaybackService
import ru.renritec.player.core.plugin.ServicePlugin
import ru.renritec.player.plugin.renritec.stub.utils.AgeRestrictionStateHolder

class RenritecPlayerStubPluginForService(private val ageRestrictionStateHolder: AgeRestrictionStateHolder) : ServicePlugin(),
    Player.Listener {

    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    private val supportedCommands = listOf(
        Z4_2(Bundle.EMPTY, "COMMAND_AGE_RESTRICTION_ACCEPT"),
    )

    private fun requirePlayer(): Player {
        return checkNotNull(player)
    }

    override fun getSupportedCommands(): List<Z4_2> = supportedCommands

    override fun onInit(playbackService: PlaybackService) {
        super.onInit(playbackService)

        // Without a player no listener or collector is set up, and later requirePlayer() calls
        // would throw.
        val player = player ?: return
        player.addListener(this)

        ageRestrictionStateHolder.apply {
            this.player = player
            // Inside apply, this is the holder, so the holder itself is added as a second
            // listener.
            player.addListener(this)
        }

        // Остановить воспроизведение, как только включается возрастное ограничение
        ageRestrictionStateHolder.isAgeRestrictionEnabled.asStateFlow().filter { it }.collectIn(scope) {
            // A StateFlow emits its current value first, so a flag already true at init pauses at
            // once.
            requirePlayer().apply {
                pause()
                playWhenReady = false
            }
        }
    }

    override fun onInterceptMediaButtonEvent(
        session: MediaSession,
        controllerInfo: MediaSession.ControllerInfo,
        intent: Intent,
    ): Boolean {
        if (!ageRestrictionStateHolder.isAgeRestrictionEnabled.value) {
            // ageRestriction не активен -- все в work as usual
            return super.onInterceptMediaButtonEvent(session, controllerInfo, intent)
        }

        // A missing extras bundle or key event returns false rather than calling super.
        val keyEvent: KeyEvent? = intent.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.classLoader = KeyEvent::class.java.classLoader
                return@let it.getParcelable(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
            }
            it.classLoader = KeyEvent::class.java.classLoader
            it.getParcelable<Parcelable>(Intent.EXTRA_KEY_EVENT) as? KeyEvent
        } ?: return false

        // Перехватываем только KEYCODE_MEDIA_PLAY_PAUSE
        return keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // playWhenReady also counts, so a player asked to play but still buffering is stopped too.
        val isMusicPlaying = requirePlayer().playWhenReady || isPlaying
        if (ageRestrictionStateHolder.isAgeRestrictionEnabled.value && isMusicPlaying) {
            // Остановить воспроизведение, пока активно возрастное ограничение
            requirePlayer().apply {
                pause()
                playWhenReady = false
            }
        }
    }

    /**
     * Any command is handled the same way. The flag is cleared before play(), so
     * onIsPlayingChanged finds it false and does not pause again.
     */
    override suspend fun receiveCommand(command: Z4_2): c5_2 {
        ageRestrictionStateHolder.isAgeRestrictionEnabled.update { false }
        ageRestrictionStateHolder.stubState.isVisible.update { false }
        requirePlayer().play()
        requirePlayer().playWhenReady = true
        return c5_2(0)
    }
}
