/*
 * Reads the music stream's maximum and current volume from the system AudioManager and caches each
 * one. A value is queried again only after its own throttle interval has passed. Each reading
 * keeps its own last value and timestamp, so calling one getter never refreshes the other.
 */
package ru.renritec.player.analytics.options.based.renritec.providers.volume

import android.content.Context
import android.media.AudioManager
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

internal class RenritecVolumeInfoProvider(context: Context) : VolumeInfoProvider {

    private val lastMaxVolume = AtomicInteger(0)
    private val maxVolumeLastRequestTime = AtomicLong(0)

    private val lastCurrentVolume = AtomicInteger(0)
    private val currentVolumeLastRequestTime = AtomicLong(0)

    private val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun getMaxVolume(): Int {
        val currentTime = System.currentTimeMillis()
        // The timestamp starts at 0, so the first call always queries. The check is strict, so
        // after a query at t=5000 the cached value is returned up to t=6000 inclusive and
        // refreshed from t=6001.
        return if ((currentTime - maxVolumeLastRequestTime.get()) > MAX_VOLUME_THROTTLE_MS) {
            val volumeValue = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            lastMaxVolume.set(volumeValue)
            maxVolumeLastRequestTime.set(currentTime)
            volumeValue
        } else {
            lastMaxVolume.get()
        }
    }

    override fun getCurrentVolume(): Int {
        val currentTime = System.currentTimeMillis()
        // Uses the same scheme with a 150 ms window, so a read at t=100 is reused through t=250.
        return if ((currentTime - currentVolumeLastRequestTime.get()) > CURRENT_VOLUME_THROTTLE_MS) {
            val volumeValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            lastCurrentVolume.set(volumeValue)
            currentVolumeLastRequestTime.set(currentTime)
            volumeValue
        } else {
            lastCurrentVolume.get()
        }
    }

    companion object {
        private const val MAX_VOLUME_THROTTLE_MS = 1000L
        private const val CURRENT_VOLUME_THROTTLE_MS = 150L
    }
}
