/*
 * Reports "mute" and "unmute" ad events through trackEvent whenever the user's ability to hear the
 * ad flips, judged from the player volume and the mute state of the music stream. startTracking
 * registers this as a player listener and forces one report of the current state; stopTracking
 * unregisters it.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.adevent.internal

import android.content.Context
import android.media.AudioManager
import androidx.media3.common.Player

internal class AudioTracker(
    private val player: Player,
    private val trackEvent: (String) -> Unit,
    appContext: Context
) : Player.Listener {

    /**
     * Last reported muted state; it is compared with each new reading so that only changes are
     * reported.
     */
    private var isUserNotHearAd = false

    private val audioManager: AudioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun startTracking() {
        player.addListener(this)

        // forced makes the first call report even when the state matches the initial false, so
        // volume 1 on an unmuted stream still emits "unmute".
        trackVolume(player.volume, forced = true)
    }

    fun stopTracking() {
        player.removeListener(this)
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)

        // Volume changes outside ad playback are ignored and leave isUserNotHearAd untouched.
        if (!player.isPlayingAd) {
            return
        }

        trackVolume(volume)
    }

    private fun trackVolume(adVolume: Float, forced: Boolean = false) {
        val isAdVolumeZero = adVolume == 0f
        // The stream mute state is sampled only here, so it is read only at start or on a player
        // volume change.
        val isStreamMute = audioManager.isStreamMute(AudioManager.STREAM_MUSIC)

        // Either condition counts as muted: volume 0.5 on a muted stream gives "mute".
        val needNotifyAboutMuted = isAdVolumeZero || isStreamMute

        // если режим звука не изменился и отслеживание не принудительное, то
        if (!forced && needNotifyAboutMuted == isUserNotHearAd) {
            // ничего не делаем
            return
        }

        // иначе запоминаем режим звука
        isUserNotHearAd = needNotifyAboutMuted

        // и если звук "выключен"
        if (isUserNotHearAd) {
            // то отслеживаем такое событие
            trackEvent("mute")
        } else {
            // иначе отслеживаем событие со включением звука
            trackEvent("unmute")
        }
    }
}
