/*
 * Reports whether the ad's sound can be heard, sending an analytics event only when that state
 * switches between silent and audible. startTracking sends the current state unconditionally and
 * then registers as a Player listener. Volume changes count only while the player is playing an
 * ad, and stopTracking unregisters. Sound counts as silent when the player volume is exactly zero
 * or the device's music stream is muted.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.internal

import android.content.Context
import android.media.AudioManager
import androidx.media3.common.Player
import ru.renritec.adsdk.backend.adsloader.internal.internal.analytics.AdGroupAnalyticsManager
import ru.renritec.adsdk.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.di.AdSdkDi

/**
 * Трекер изменения громкости треков
 */
internal class AudioTracker(
    private val player: Player,
    private val analyticsManager: AdGroupAnalyticsManager,
    private val adBreakIndex: AdBreakIndex,
    appContext: Context = AdSdkDi.getApplicationHolder().application
) : Player.Listener {

    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    /**
     * Holds the last reported state. A change from 0.5 to 0.3 sends nothing, while a change from
     * 0.3 to 0 sends the silent event.
     */
    private var isUserNotHeardAdLastTime: Boolean = false

    fun startTracking() {
        trackVolume(player.volume, true)
        player.addListener(this)
    }

    fun stopTracking() {
        player.removeListener(this)
    }

    override fun onVolumeChanged(volume: Float) {
        if (!player.isPlayingAd) {
            return
        }
        trackVolume(volume)
    }

    fun trackVolume(adVolume: Float, forced: Boolean = false) {
        val isVolumeZero: Boolean = adVolume == 0f || isDeviceMuted()
        if (forced || isVolumeZero != isUserNotHeardAdLastTime) {
            isUserNotHeardAdLastTime = isVolumeZero
            if (isVolumeZero) {
                // звук рекламы не слышен
                analyticsManager.trackAdEvent(65536, adBreakIndex.value)
            } else {
                // звук рекламы слышен
                analyticsManager.trackAdEvent(131072, adBreakIndex.value)
            }
        }
    }

    private fun isDeviceMuted(): Boolean {
        return try {
            // If the audio service is missing or this call throws, the ad is treated as not heard.
            audioManager!!.isStreamMute(AudioManager.STREAM_MUSIC)
        } catch (e: Throwable) {
            true
        }
    }
}
