/*
 * Turns system volume-change broadcasts for the music stream into a "change_v" event on the given
 * processor. It drops broadcasts that arrive within 100 ms of the last one, and those received
 * while the player state is null or still initializing.
 */
package ru.renritec.common.techplayeranalytics.processor

import analytics.VolumeCounter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import unnamed.PlayerState

class PlaybackEventsProcessorVolumeReceiver(
    private val processor: PlaybackEventsProcessor,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "android.media.VOLUME_CHANGED_ACTION" &&
            intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC
        ) {
            val now: Long = System.currentTimeMillis()
            // With lastVolumeEventTime at 1000, a broadcast at 1080 is dropped (980 <= 1000) and
            // one at 1150 passes.
            if (now - 100 <= processor.lastVolumeEventTime) {
                return
            }

            // The timestamp is stored before the player-state check, so broadcasts ignored during
            // initialization still restart the 100 ms window.
            processor.lastVolumeEventTime = now
            val playerState = processor
                .stateHolder
                .store
                .playerState
                .stateFlow
                .value

            if (playerState == null ||
                playerState == PlayerState.INITIALIZING
            ) {
                return
            }
            (processor.counter as VolumeCounter).count.set(0L)
            processor.eventLogger.log("change_v", null)
        }
    }
}
