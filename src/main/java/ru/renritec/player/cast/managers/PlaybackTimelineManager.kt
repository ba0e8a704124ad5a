package ru.renritec.player.cast.managers

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import ru.renritec.player.cast.managers.base.PlaybackManager
import ru.renritec.player.cast.timeline.CastPeriod
import ru.renritec.player.cast.timeline.CastTimeline
import java.util.HashMap
import kotlin.time.Duration.Companion.seconds

internal class PlaybackTimelineManager : PlaybackManager() {

    public fun updateTimeline(): Boolean {
        val oldTimeline = timeline
        recalculateTimeline()
        // Relies on CastTimeline equality. Returns true only when the rebuilt timeline differs
        // from the previous one.
        return oldTimeline != timeline
    }

    public fun updateTimelineAndNotifyIfChanged() {
        if (updateTimeline()) {
            eventsSender.queueEvent(
                Player.EVENT_TIMELINE_CHANGED
            ) { listener: Player.Listener ->
                listener.onTimelineChanged(
                    /* timeline = */ timeline,
                    /* reason = */ Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE
                )
            }
        }
    }

    private fun recalculateTimeline() {
        if (queue.isEmpty()) {
            // An empty queue drops every cached period, including durations learned from progress.
            clear()
            return
        }
        updatePeriodsAndProgresses()

        // The timeline order follows queue.getItems(), not the order of the receiver's queueItems.
        val newTimeline = queue.getItems()
            .map { castMediaItem ->
                // Для элементов без периода создаём пустой период
                periods.getOrPut(castMediaItem.contentId) {
                    CastPeriod.EMPTY.copy(
                        mediaItem = castMediaItem.mediaItem,
                        contentId = castMediaItem.contentId,
                    )
                }
            }.toTypedArray()

        timeline = CastTimeline(newTimeline)
    }

    private val periods = HashMap<String, CastPeriod>()

    /**
     * Обновляет периоды по элементам очереди из [com.google.android.gms.cast.MediaStatus] и удаляет периоды
     * элементов, которых больше нет в очереди.
     */
    private fun updatePeriodsAndProgresses() {
        // Without a media status, periods are neither refreshed nor pruned, but the timeline is
        // still rebuilt from the periods already cached.
        val queueItems = player.remoteMediaClient?.mediaStatus?.queueItems ?: return
        queueItems.forEach { mediaItem ->
            updatePeriod(
                mediaItem
            )
        }
        // Pruning runs only when the counts differ. For example, periods {A, B, C} with queue {A,
        // B} removes C.
        if (periods.size != queue.size) { // Remove deleted mediaItems.
            val periodIds = periods.keys.toMutableSet()
            queue.getItems().forEach {
                periodIds.remove(it.contentId)
            }
            periodIds.forEach {
                periods.remove(it)
            }
        }
    }

    /**
     * Updates the period corresponding to the specified [mediaQueueItem].
     *
     * @param mediaQueueItem The [MediaQueueItem] that corresponds to the period to be updated.
     * @param manualDurationUs The duration to set instead of the stream duration, if not null.
     */
    private fun updatePeriod(
        mediaQueueItem: MediaQueueItem,
        manualDurationUs: Long? = null,
    ) {
        var period: CastPeriod
        val mediaInfo = mediaQueueItem.media ?: return
        val uuid = converter.toContentId(mediaInfo) ?: return
        period = periods[uuid] ?: CastPeriod.EMPTY

        // A media item already stored in the period is kept. Otherwise it is taken from the queue
        // entry with the same content id.
        val mediaItem = period.mediaItem.takeIf { it != MediaItem.EMPTY }
            ?: queue.getItems().find { it.contentId == uuid }?.mediaItem
            ?: MediaItem.EMPTY

        val durationUs = if (manualDurationUs != null) {
            manualDurationUs
        } else {
            val streamDuration = mediaInfo.streamDuration.takeIf { duration -> duration != MediaInfo.UNKNOWN_DURATION }
            // The Cast stream duration is in milliseconds, for example 90000 ms becomes 90000000
            // us. An unknown duration keeps the period's previous duration.
            streamDuration?.let { Util.msToUs(it) } ?: period.durationUs
        }

        periods[uuid] = period.copyWithNewValuesIfNeeded(
            isLive = mediaInfo.streamType == MediaInfo.STREAM_TYPE_LIVE,
            mediaItem = mediaItem,
            contentId = uuid,
            durationUs = durationUs,
            defaultPositionUs = 0L
        )
    }

    private fun clear() {
        periods.clear()
        timeline = CastTimeline.EMPTY
    }

    /**
     * Обновляет длительность текущего периода по прогрессу воспроизведения.
     */
    public fun onProgressChanged(currentPosition: Long, totalDuration: Long) {
        // Skipped during a pending transition, when index 0 of the media queue may not yet be the
        // new item.
        if (player.hasPendingTransition()) return
        // Any failure while reading the media queue aborts this progress update.
        val currentMediaQueueItem: MediaQueueItem? = try {
            player.remoteMediaClient?.mediaQueue?.getItemAtIndex(0)
        } catch (e: Throwable) {
            return
        }

        val currentMediaContentId: String? = when {
            currentMediaQueueItem == null -> null
            // Для того же элемента повторно используем вычисленный contentId
            currentMediaQueueItem == lastMediaQueueItem -> lastMediaContentId
            else -> currentMediaQueueItem.media?.let(converter::toContentId)
        }
        if (currentMediaContentId == null || currentMediaQueueItem == null) return

        // A new item resets the last applied duration, so its first value is never suppressed by
        // the live threshold comparison.
        if (lastMediaContentId != currentMediaContentId) {
            lastUpdatedDurationMs = C.TIME_UNSET
        }
        lastMediaContentId = currentMediaContentId
        lastMediaQueueItem = currentMediaQueueItem

        // Для live длительность берётся из конца диапазона, доступного для перемотки.
        // Длительность -1 считается неизвестной.
        val isLive: Boolean = periods[currentMediaContentId]?.isLive == true
        val durationMs = if (isLive) {
            // A non-positive seekable range end is treated as unknown.
            player.remoteMediaClient?.approximateLiveSeekableRangeEnd?.takeIf { it > 0 } ?: C.TIME_UNSET
        } else if (totalDuration == -1L) {
            C.TIME_UNSET
        } else {
            totalDuration
        }

        if (durationMs != lastUpdatedDurationMs) {
            // Для live обновляем длительность, только если она выросла больше чем на 5 секунд
            // или позиция находится в пределах 5 секунд от её конца.
            if (isLive) {
                val updatedDelta = durationMs - lastUpdatedDurationMs
                val intermediateDelta = durationMs - currentPosition
                // Example: the last value is 60000 ms, the new value is 63000 ms and the position
                // is 50000 ms. The growth is 3000 and the distance to the end is 13000, so the
                // update is skipped. At position 59000 the distance is 4000, so it is applied.
                if (!(updatedDelta > 5.seconds.inWholeMilliseconds || intermediateDelta <= 5.seconds.inWholeMilliseconds)) {
                    return
                }
            }
            lastUpdatedDurationMs = durationMs

            // Update the duration of the current period
            val period = periods[currentMediaContentId] ?: CastPeriod.EMPTY
            val durationUs = Util.msToUs(durationMs)
            // The period is rewritten and the timeline event queued only when the duration in
            // microseconds actually differs.
            if (period.durationUs != durationUs) {
                updatePeriod(
                    mediaQueueItem = currentMediaQueueItem,
                    manualDurationUs = durationUs
                )
                updateTimelineAndNotifyIfChanged()
                eventsSender.updateAvailableCommandsAndFlushEvents()
            }
        }
    }

    var timeline: CastTimeline = CastTimeline.EMPTY
        private set

    private var lastMediaContentId: String? = null
    private var lastMediaQueueItem: MediaQueueItem? = null

    /**
     * Последний установленный [durationMs].
     *
     * Используется, чтобы не создавать лишние евенты на прогресс.
     */
    private var lastUpdatedDurationMs = C.TIME_UNSET

    public companion object
}
