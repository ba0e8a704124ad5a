/*
 * Drives an ad engine state machine from the host video's start and end callbacks. Both calls
 * switch to the main thread. The engine is built and initialised with the playlist on first use,
 * and start then arms its sub-machines, the end-screen message and a playback listener.
 */
package ru.renritec.adsdk.video.backend.adsloader

import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.adsdk.video.backend.adsloader.internal.AdEngineFSM
import ru.renritec.adsdk.video.backend.adsloader.internal.EndScreenTarget
import adplaylist.AdPlaylist
import logging.AdSdkLog

internal class VideoAdsLoaderImpl(
    override val videoId: String, player: ExoPlayer, private val adPlaylist: AdPlaylist
) : VideoAdsLoader {

    private val adEngine = lazy {
        AdEngineFSM(
            adsLoader = this, player = player
        ).apply {
            initFSM(adPlaylist)
        }
    }

    override suspend fun onVideoStarted() {
        withContext(Dispatchers.Main) {
            with(adEngine.value) {
                fsmEnd?.start()
                fsmBumpers?.start()
                AdSdkLog.logger().d("AdSDK[Video]", "$logTag : activate EndScreenListener")
                // Long.MIN_VALUE: the message is delivered at the end of the source
                endScreenListener.message = player.createMessage(EndScreenTarget(this))
                    .setLooper(Looper.getMainLooper())
                    .setPosition(Long.MIN_VALUE)
                    .setDeleteAfterDelivery(false)
                    .send()
                player.p(playbackListener.listener)
            }
        }
    }

    override suspend fun onVideoEnded() {
        withContext(Dispatchers.Main) {
            // If start was never called, this first access builds and initialises the engine here.
            adEngine.value.onVideoEnded()
        }
    }
}
