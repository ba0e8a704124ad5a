/*
 * Fans each ad playback state out to every registered AdsLoader.EventListener and keeps the last
 * one for listeners added later. An update notifies listeners at once on the calling thread. Two
 * tasks posted to playerHandler then first patch the stored previous state and afterwards replace
 * it with the new one. addMedia3Api replays the stored state through the same handler queue, so a
 * listener added before any update gets nothing until the next update reaches it.
 */
package ru.renritec.adsdk.backend.service.media3.internal.demuxer

import android.os.Handler
import androidx.media3.common.AdPlaybackState
import androidx.media3.exoplayer.source.ads.AdsLoader
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import ru.renritec.adsdk.backend.service.media3.gateway.model.RenritecAdPlaybackState
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils.debugPrint

class AdStateDemuxerImpl(
    ownerLogTag: String, private val playerHandler: Handler,
) : AdStateDemuxer {

    private val tag = "$ownerLogTag[Demuxer]"

    /**
     * Holds the last state handed to listeners, or null before the first update; the reference is
     * written only by the playerHandler task below.
     */
    private val remoteAdPlaybackState: AtomicReference<AdPlaybackState?> = AtomicReference(null)

    private val media3ApisGuard = ReentrantReadWriteLock()
    private val media3Apis = HashSet<AdsLoader.EventListener>()

    override fun updateAdPlaybackState(
        newAdPlaybackState: RenritecAdPlaybackState,
    ) {
        AdSdkLogger.d(tag, "AdSDK -> Media3 (${this.media3ApisGuard.read { this.media3Apis.size }}) : $newAdPlaybackState")

        val media3adPlaybackState: AdPlaybackState = newAdPlaybackState.media3adPlaybackState

        // This task runs before the set task below on the same handler, so fixRemoteStateIfNeeded
        // compares the new state against the previous one, not against itself.
        playerHandler.post {
            this.fixRemoteStateIfNeeded(remote = this.remoteAdPlaybackState, new = media3adPlaybackState)
        }

        // Listeners are called synchronously under the read lock, so addMedia3Api and
        // removeMedia3Api block on the write lock until every callback returns.
        this.media3ApisGuard.read {
            this.media3Apis.forEach { it.onAdPlaybackState(media3adPlaybackState) }
        }

        playerHandler.post {
            this.remoteAdPlaybackState.set(media3adPlaybackState)
        }
    }

    override fun addMedia3Api(media3Api: AdsLoader.EventListener) {
        val tag = this.tag

        AdSdkLogger.d(
            tag,
            "add media3 api, totalApis = ${
                this.media3ApisGuard.read {
                    this.media3Apis.size
                }
            }, remoteAdState = ${
                if (this.remoteAdPlaybackState.get() != null) "+" else "-"
            }"
        )

        // The replay task is queued behind any pending set task, so the new listener receives the
        // newest stored state; when nothing is stored yet it receives nothing here.
        playerHandler.post {
            this.remoteAdPlaybackState.get()?.let { actual ->
                AdSdkLogger.d(this.tag, "AdSDK -> Media3 (new api) : ${actual.debugPrint()}")
                media3Api.onAdPlaybackState(actual)
            }
        }

        this.media3ApisGuard.write {
            this.media3Apis.add(media3Api)
        }
    }

    override fun removeMedia3Api(media3Api: AdsLoader.EventListener) {
        this.media3ApisGuard.write {
            this.media3Apis.remove(media3Api)
        }
        AdSdkLogger.d(tag, "remove media3 api, totalApis = ${this.media3ApisGuard.read { this.media3Apis.size }}")
    }

    private fun fixRemoteStateIfNeeded(
        remote: AtomicReference<AdPlaybackState?>,
        new: AdPlaybackState,
    ) {
        // Clears media items of the remote state that differ from the new state
        val remoteAdPlaybackState: AdPlaybackState? = remote.get()

        // Example: remote[0][1] holds item A and new[0][1] holds item B, so remote[0][1] loses its
        // media item and URI; a null or equal remote item is left alone. Since remote is the
        // object listeners got from the previous update, this edits that earlier state in place.
        remoteAdPlaybackState?.let { remoteState ->
            var anyWorkAroundApplied = false
            for (adGroupIndex in 0..<remoteState.adGroupCount) {
                val remoteAdGroup = remoteState.getAdGroup(adGroupIndex)
                val newAdGroup = new.getAdGroup(adGroupIndex)

                for (adIndexInAdGroup in 0..<remoteAdGroup.count) {
                    val remoteAdIndexGroupMediaItem = remoteAdGroup.mediaItems[adIndexInAdGroup]

                    if (remoteAdIndexGroupMediaItem != null && remoteAdIndexGroupMediaItem != newAdGroup.mediaItems[adIndexInAdGroup]) {
                        AdSdkLogger.v(
                            this.tag,
                            "remote[$adGroupIndex][$adIndexInAdGroup] != new, зануляем (воркэраунд)"
                        )
                        remoteAdGroup.mediaItems[adIndexInAdGroup] = null
                        remoteAdGroup.uris[adIndexInAdGroup] = null
                        anyWorkAroundApplied = true
                    }
                }
            }

            // The flag only decides whether the before and after states are logged.
            if (anyWorkAroundApplied) {
                AdSdkLogger.v(
                    this.tag,
                    "remote state after workaround = ${remoteAdPlaybackState.debugPrint()}, apply new = ${
                        new.debugPrint()
                    }"
                )
            }
        }
    }

}
