/*
 * Stamps log events with device, player, user and current-video fields, then hands them to the
 * network executor, but only once the current video has a positive quality width. Events sent
 * before that are parked with their timestamps, and checkQuality() replays them. Replacing
 * currentVideoDetails drops whatever is parked. Callers therefore set the video details, give them
 * a width, and then call checkQuality() to flush the queue.
 */
package ru.renritec.rutubeapi.network.log.manager

import java.util.concurrent.ConcurrentLinkedQueue
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.log.constants.RtLogAppType
import ru.renritec.rutubeapi.network.log.constants.RtLogVideoQuality
import ru.renritec.rutubeapi.network.log.events.BaseLogEvent

class RtLogManager(
    val networkExecutor: RtNetworkExecutor,
    private val deviceId: String,
    var playerID: String,
    var userId: Long?,
    var appType: String
) {
    private var videoNum = 0
    var currentVideoDetails: RtLogVideoDetails? = null
        set(value) {
            field = value
            // Parked events were meant for the previous video, so they are discarded rather than
            // stamped with the new video's fields.
            queueUnprepared.clear()
        }
    // Events sent before the video quality is known wait here until checkQuality()
    private val queueUnprepared: ConcurrentLinkedQueue<Pair<BaseLogEvent<*>, Long>> = ConcurrentLinkedQueue()
    var appVersion = ""

    var lastChunkDownloadSpeedKbps: Long = 0

    private fun <T : BaseLogEvent<*>> createBaseEvent(event: T, ms: Long): T {
        event.openPlayerTime = ms
        event.deviceId = deviceId
        event.playerId = playerID
        event.sid = deviceId
        event.uid = userId ?: 0L
        event.eventType = "default"
        // With no current video, referer and videoId become the text "null", because toString is
        // called on a null value.
        event.referer = currentVideoDetails?.referer.toString()
        event.videoId = currentVideoDetails?.videoId.toString()
        event.trackId = currentVideoDetails?.trackId ?: 0
        event.qualityMode = currentVideoDetails?.quality?.code ?: RtLogVideoQuality.AUTO.code

        event.qualityWidth = currentVideoDetails?.qualityWidth ?: 0
        event.qualityHeight = currentVideoDetails?.qualityHeight ?: 0
        event.appCode = RtLogAppType.RenritecAndroidApp.code + appType
        event.appVersion = appVersion
        event.isProcessed = true

        return event
    }

    private fun haveQuality(): Boolean {
        // Null details count as -1, so both missing details and the default width of 0 report no
        // quality.
        return (currentVideoDetails?.qualityWidth ?: -1) > 0
    }

    fun checkQuality() {
        if (haveQuality()) {
            // Each polled event goes back through send(), which now stamps and executes it; the
            // null check covers another thread draining the queue first.
            while (!queueUnprepared.isEmpty()) {
                val pair = queueUnprepared.poll()
                if (pair != null)
                    send(pair.first, pair.second)
            }
        }
    }

    fun incrementVideoNum() {
        videoNum++
    }

    fun send(event: BaseLogEvent<*>, ms: Long) {
        if (!haveQuality()) {
            // Marked unprocessed while parked; createBaseEvent sets it back to true when the event
            // is replayed.
            event.isProcessed = false
            queueUnprepared.add(Pair(event, ms))
            return
        }
        createBaseEvent(event, ms).also {
            it.toSimpleEvent()
        }.run { networkExecutor.execute(this) }
    }
}
