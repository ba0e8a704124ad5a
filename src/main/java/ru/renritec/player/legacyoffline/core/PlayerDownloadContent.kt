/*
 * Wraps a Download with its DownloadManager and answers state, progress and byte-count queries by
 * looking up the newest snapshot with the same id in currentDownloads. If no snapshot is found, it
 * falls back to the Download given at construction. The flow methods poll those getters on a timer
 * (one second by default) and run upstream on Dispatchers.IO. State maps the library's integer
 * states onto an enum, and an integer with no matching entry throws.
 */
package ru.renritec.player.legacyoffline.core

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import ru.renritec.multiplatform.core.utils.coroutines.timer.tickerFlow as timerFlow
import ru.renritec.player.legacyoffline.utils.id as downloadId

public class PlayerDownloadContent internal constructor(
    private val download: Download,
    private val downloadManager: DownloadManager
) {

    public val downloadId: String
        get() = download.downloadId

    public val state: State
        get() {
            val contentState = currentDownload().state
            // Linear search over the seven entries for the one whose stored integer equals the
            // current state; no match throws IllegalStateException through error().
            return State.values().find { it.downloadState == contentState }
                ?: error("Unknown state:$contentState")
        }

    public val percentDownloaded: Float
        get() = currentDownload().percentDownloaded

    public val bytesDownloaded: Long
        get() = currentDownload().bytesDownloaded

    // Latest snapshot from the manager, falling back to the initial download.
    private fun currentDownload(): Download {
        // When no entry with this id is present, every getter returns values from the Download
        // passed to the constructor, which may be older than the manager's data.
        return downloadManager.currentDownloads.firstOrNull { it.downloadId == downloadId }
            ?: download
    }

    override fun equals(other: Any?): Boolean  = download == other

    override fun hashCode(): Int = download.hashCode()

    private val updateIntervalMs = 1000.milliseconds

    /**
     * Each tick re-reads state, so collectors receive the same value repeatedly while nothing
     * changes, since nothing here deduplicates it. The ticker and the lookup both run on the IO
     * dispatcher.
     */
    public fun getStateOfDownloadAsFlow(updateInterval: Duration = updateIntervalMs): Flow<State> =
        timerFlow(updateInterval)
            .map { state }
            .flowOn(Dispatchers.IO)

    public fun getPercentDownloadedAsFlow(updateInterval: Duration = updateIntervalMs): Flow<Float> =
        timerFlow(updateInterval)
            .map { percentDownloaded }
            .flowOn(Dispatchers.IO)

    public fun getBytesDownloadedAsFlow(updateInterval: Duration = updateIntervalMs): Flow<Long> =
        timerFlow(updateInterval)
            .map { bytesDownloaded }
            .flowOn(Dispatchers.IO)

    /**
     * downloadState holds the matching Download.STATE_* constant; the state getter relies on each
     * constant appearing in exactly one entry.
     */
    public enum class State(internal val downloadState: Int) {
        QUEUE(Download.STATE_QUEUED),
        STOPPED(Download.STATE_STOPPED),
        DOWNLOADING(Download.STATE_DOWNLOADING),
        COMPLETED(Download.STATE_COMPLETED),
        FAILED(Download.STATE_FAILED),
        REMOVING(Download.STATE_REMOVING),
        RESTARTING(Download.STATE_RESTARTING);

        // Flags exist for five of the seven states; for REMOVING and RESTARTING all of them return
        // false.
        public val isQueued: Boolean
            get() = this == QUEUE

        public val isPaused: Boolean
            get() = this == STOPPED

        public val isDownloading: Boolean
            get() = this == DOWNLOADING

        public val isCompleted: Boolean
            get() = this == COMPLETED

        public val isFailed: Boolean
            get() = this == FAILED
    }

}
