/*
 * Wraps a Media3 download record together with the DownloadManager that tracks it and exposes
 * identifiers and live progress. Identifiers and request data come from the record passed at
 * construction. State, byte count and percent are looked up again on every read through
 * getCurrentDownload. The three flow methods poll those live values on a ticker, on the IO
 * dispatcher. The nested State enum maps Media3's integer states to named values, and
 * DownloadRequirements decodes a requirement bit mask.
 */
package ru.renritec.player.offline.core

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import ru.renritec.player.offline.utils.downloadKey
import ru.renritec.player.offline.utils.id
import ru.renritec.player.offline.utils.playlistId
import ru.renritec.player.offline.utils.videoId
import ru.renritec.player.offline.utils.tickerFlow

/**
 * Обертка для класса [Download], который представляет информацию по скачиванию из ExoPlayer.
 */
public class PlayerDownloadContent internal constructor(
    internal val download: Download, private val downloadManager: DownloadManager
) {
    /**
     * Default polling period for the three flow methods, so each one emits about once per second
     * unless the caller passes another interval.
     */
    private val updateIntervalMs: Duration = 1000.milliseconds

    /**
     * Id скачиваемого контента.
     */
    public val videoId: String
        get() = download.videoId

    /**
     * Unlike state and bytesDownloaded, this reads the construction-time record, not the manager's
     * current one.
     */
    internal val id: String
        get() = download.id

    /**
     * URL скачиваемого контента.
     */
    public val contentUrl: String
        get() = download.request.uri.toString()

    /**
     * Информация про скачиваемый контент
     */
    public val playlistId: String?
        get() = download.playlistId

    /**
     * Looked up on each access, so it can change between reads. It throws IllegalStateException if
     * the manager reports a state integer that State has no entry for.
     */
    public val state: State
        get() {
            return State.fromDownload(getCurrentDownload())
        }

    public val bytesDownloaded: Long
        get() = getCurrentDownload().bytesDownloaded

    internal val data: ByteArray
        get() = download.request.data

    /**
     * Актуальное состояние скачивания из [DownloadManager], либо исходное, если менеджер его уже не ведет.
     */
    internal fun getCurrentDownload(): Download {
        // Linear search by downloadKey on every call, including every flow tick. If the manager no
        // longer lists the key, the original record is returned and its progress stays frozen at
        // the construction-time values.
        val currentDownload = downloadManager.currentDownloads.firstOrNull {
            it.downloadKey == download.downloadKey
        }
        return currentDownload ?: download
    }

    /**
     * Emits on every tick, even when the state has not changed. flowOn moves the manager lookup in
     * the map step onto Dispatchers.IO.
     */
    public fun getStateOfDownloadAsFlow(updateInterval: Duration = updateIntervalMs): Flow<State> {
        return tickerFlow(updateInterval)
            .map { state }
            .flowOn(Dispatchers.IO)
    }

    public fun getBytesDownloadedAsFlow(updateInterval: Duration = updateIntervalMs): Flow<Long> {
        return tickerFlow(updateInterval)
            .map { bytesDownloaded }
            .flowOn(Dispatchers.IO)
    }

    /**
     * The percentage comes straight from the current Download, so it follows whatever value Media3
     * reports there.
     */
    public fun getPercentDownloadedAsFlow(updateInterval: Duration = updateIntervalMs): Flow<Float> {
        return tickerFlow(updateInterval)
            .map { getCurrentDownload().percentDownloaded }
            .flowOn(Dispatchers.IO)
    }

    /**
     * downloadState is the integer compared with Download.state in fromDownload. No entry holds 6,
     * so a download reporting 6 cannot be mapped.
     */
    public enum class State(internal val downloadState: Int) {
        /**
         * The download is waiting to start.
         */
        QUEUE(0),

        /**
         * The download is paused, and not waiting to start.
         */
        STOPPED(1),

        /**
         * The download is currently started.
         */
        DOWNLOADING(2),

        /**
         * The download completed.
         */
        COMPLETED(3),

        /**
         * The download failed.
         */
        FAILED(4),

        /**
         * The download is being removed.
         */
        REMOVING(5),

        /**
         * The download will be restarted as soon as its removal finishes.
         */
        RESTARTING(7);

        public val isRemoving: Boolean
            get() = when (this) {
                REMOVING -> true
                else -> false
            }

        public val isDownloading: Boolean
            get() = when (this) {
                DOWNLOADING -> true
                else -> false
            }

        public val isCompleted: Boolean
            get() = when (this) {
                COMPLETED -> true
                else -> false
            }

        public val isFailed: Boolean
            get() = when (this) {
                FAILED -> true
                else -> false
            }

        public val isPaused: Boolean
            get() = when (this) {
                STOPPED -> true
                else -> false
            }

        public val isQueued: Boolean
            get() = when (this) {
                QUEUE -> true
                else -> false
            }

        public companion object {
            internal fun fromDownload(download: Download): State {
                // For example, a download with state 2 gives DOWNLOADING, and a state of 6 throws
                // with the message "Unknown state:6".
                return checkNotNull(values().firstOrNull { it.downloadState == download.state }) {
                    "Unknown state:${download.state}"
                }
            }
        }
    }

    /**
     * Bit 1 marks that a network is needed and bit 2 marks that an unmetered network is needed.
     * For example, flags 3 sets both, and flags 0 makes isNone true.
     */
    @JvmInline
    public value class DownloadRequirements(private val flags: Int) {
        public fun isNone(): Boolean {
            return flags == 0
        }

        public val isNetworkRequired: Boolean
            get() = (flags and 1) != 0

        public val isUnmeteredNetworkRequired: Boolean
            get() = (flags and 2) != 0
    }

    /**
     * Equality depends only on the wrapped construction-time Download, so the manager is ignored.
     * hashCode uses the same field, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        return download == (other as? PlayerDownloadContent)?.download
    }

    override fun hashCode(): Int {
        return download.hashCode()
    }
}
