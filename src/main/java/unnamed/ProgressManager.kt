/*
 * Tracks video playback progress, combining a remote fetcher with a local store and exposing
 * per-video progress fractions. Progress items flow into progressChannel, where they are saved and
 * passed to the reporter and listeners. Actions on seekChannel make observed fraction flows
 * re-read the local store, either for one video or for all. All long-lived collectors run in one
 * Main-dispatched scope with a SupervisorJob, so one failing collector does not cancel the others.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress as ProgressItem

class ProgressManager(
    private val progressStore: ProgressStore,
    private val fetcher: suspend (String, Long) -> ProgressItem?,
    private val reporter: (ProgressItem) -> Unit,
    input: ProgressInput
) : VideoProgressManager {

    /**
     * Remembers the last computed fraction per video id, so updateProgress can show a value before
     * the store is read.
     */
    private val floatCache = FractionCache<String, Float?>()
    /**
     * Has no replay, so items emitted while nothing is collecting are dropped.
     */
    private val progressChannel = MutableSharedFlow<ProgressItem>()
    private val seekChannel = MutableSharedFlow<ProgressAction>()
    private val listeners = HashSet<(ProgressItem) -> Unit>()
    /**
     * Holds the most recent progress, either from loadProgress or from any item seen on
     * progressChannel.
     */
    private val latestProgress = AtomicReference<ProgressItem?>(null)
    private val mutex: Mutex = Mutex()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var job: Job

    /**
     * debounce emits only after 3 seconds without a new item, so during rapid updates only the
     * last item is saved.
     */
    init {
        // Saves progress at most once per 3 seconds, then notifies listeners
        progressChannel
            .debounce(3000L)
            .onEach(progressStore::saveProgress)
            .flowOn(Dispatchers.IO)
            .onEach(::notifyProgressListener)
            .launchIn(scope)
        // Any input event refreshes every observed fraction flow.
        input.events.observe()
            .onEach { emitProgressAction(refreshAll = true) }
            .launchIn(scope)
        job = scope.launch {
            progressChannel.collect { latestProgress.set(it) }
        }
    }

    companion object {

        fun calculateProgressFraction(video: VideoItem, progress: ProgressItem): Float? {
            // A null or non-positive duration yields null. Example: positionSec 150 with duration
            // 100 gives 1.5, which is clamped to 1.
            val duration = (video.duration ?: 0).takeIf { it > 0 } ?: return null
            return (progress.positionSec.toFloat() / duration).coerceIn(0f, 1f)
        }
    }

    /**
     * Emits an action for all videos when [refreshAll] is set, otherwise for [videoId] if it is given.
     */
    private fun emitProgressAction(videoId: String? = null, refreshAll: Boolean = false) {
        // refreshAll takes priority over videoId. With neither given, nothing is emitted.
        val action: ProgressAction = if (refreshAll) {
            AllProgressAction
        } else {
            if (videoId == null) return
            VideoProgressAction(videoId)
        }
        // Emitted from a launched coroutine, so the caller never suspends while collectors receive
        // the action.
        scope.launch {
            seekChannel.emit(action)
        }
    }

    override suspend fun loadProgress(videoId: String): ProgressItem? {
        val remote = fetcher(videoId, 0L)
        val local = loadLocalProgress(videoId)
        // Prefer the local progress when the remote one is missing or older
        var latest = remote
        // Remote wins when both timestamps are equal. Example: remote 300 vs local 200 keeps
        // remote, and remote 100 vs local 200 switches to local.
        if (latest == null || local != null && latest.timestamp < local.timestamp) {
            latest = local
        }
        latestProgress.set(latest)
        // Listeners are notified only when the chosen value did not come from the local store.
        // When both are null, notifyProgressListener returns early.
        if (local == null || latest != local) {
            notifyProgressListener(latest)
        }
        return latest
    }

    private suspend fun loadLocalProgress(videoId: String): ProgressItem? =
        withContext(Dispatchers.IO) {
            progressStore.getProgress(videoId)
        }

    private suspend fun getProgressFraction(videoId: String, duration: Int): Float {
        // Guards against division by zero. Otherwise, for example, a position of 30 with a
        // duration of 120 gives 0.25.
        if (duration <= 0) return 0f
        val progress = loadLocalProgress(videoId)
        return (progress?.position?.toFloat() ?: 0f) / duration
    }

    override suspend fun observeProgressFraction(
        videoId: String,
        duration: Int,
        scope: CoroutineScope,
        started: SharingStarted
    ): StateFlow<Float> {
        val fractions = seekChannel
            .filter { it is AllProgressAction || it is VideoProgressAction && it.videoId == videoId }
            .map { getProgressFraction(videoId, duration) }
            .flowOn(Dispatchers.IO)
        // The initial value is read before sharing starts, so the returned flow holds the current
        // fraction right away.
        return fractions.stateIn(scope, started, getProgressFraction(videoId, duration))
    }

    override suspend fun updateProgress(video: VideoItem) {
        // A missing id falls back to the empty string, which is used as the cache key.
        val videoId = video.videoId ?: ""
        val cached = floatCache.get(videoId)
        video.progress = cached
        val progress = loadLocalProgress(videoId)
        val fraction = if (progress != null) calculateProgressFraction(video, progress) else null
        // The cache and the video are written again only when the fraction has changed.
        if (fraction != cached) {
            floatCache.put(videoId, fraction)
            video.progress = fraction
        }
    }

    private suspend fun notifyProgressListener(progress: ProgressItem?) {
        if (progress == null) return
        // The reporter runs on IO. Listeners are then called on Default under the mutex, so they
        // are invoked one notification at a time.
        withContext(Dispatchers.IO) {
            reporter(progress)
        }
        withContext(Dispatchers.Default) {
            mutex.withLock {
                listeners.forEach { it(progress) }
            }
        }
    }
}
