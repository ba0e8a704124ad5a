/*
 * Keeps per-video watch progress in a local store in step with the server's watch history, and
 * pushes each video's progress to listeners registered by video id. Player positions arrive
 * through onVideoProgress and are saved at most once per two-second window. Server history arrives
 * through updateProgress, which takes each video's duration from the cache or from a description
 * request. Both paths end in saveProgress and then invokeListener. Auth changes either start a
 * sync or send null to every listener, and updateProgressPermanently repeats the sync on a timer.
 */
package ru.renritec.app.manager.videoprogress

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.utils.extensions.mapAsync
import ru.renritec.app.utils.rangedValue
import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource
import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.history.RtVideoHistoryResponse
import ru.renritec.rutubeapi.network.request.history.RtVideosHistoryRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubeapi.network.utils.executeAsFlow
import ru.renritec.rutubeapi.network.utils.executeSuspended
import ru.renritec.rutubeplayer.model.RtVideo

public class VideoProgressManager(
    private val authManager: TvAuthManager,
    private val networkExecutor: RtNetworkExecutor,
    private val localVideoProgressDataSource: LocalVideoProgressDataSource,
) {
    /**
     * Reports any exception that escapes a coroutine launched in scope to logcat and Crashlytics
     * through sendError.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, t ->
        sendError(t)
    }
    /**
     * SupervisorJob stops one failed child, such as a single sync, from cancelling the other jobs
     * that share this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    /**
     * Holds one listener per video id, so registering again for the same id replaces the earlier
     * callback.
     */
    private val listeners = mutableMapOf<String, (Float?) -> Unit>()
    /**
     * Set by the timer in updateProgressPermanently; while it is still running, the timer skips
     * its tick.
     */
    private var updateProgressJob: Job? = null
    /**
     * The running history sync, which updateProgress cancels before starting a new one.
     */
    private var syncProgressJob: Job? = null
    /**
     * The last save started by onVideoProgress, kept to throttle those saves.
     */
    private var job: Job? = null

    init {
        // Runs on every auth change: when signed in it pulls fresh history from the server, and
        // otherwise it calls every listener with null.
        authManager.addListener {
            if (authManager.isAuthorized()) {
                updateProgress()
            } else {
                listeners.forEach { (_, value) ->
                    value.invoke(null)
                }
            }
        }
    }

    /**
     * Создает VideoProgress из videoId, времени просмотра и длительности из описания видео.
     * Возвращает null, если запрос описания неуспешен или длительность видео неизвестна.
     */
    private fun createVideoProgress(
        videoId: String,
        progress: Long,
        descriptionRequest: RtVideoDescriptionResponse?,
    ): VideoProgress? {
        // Returns null when the response is missing or unsuccessful, or when the duration is
        // unknown.
        val successResponse = descriptionRequest?.takeIf { it.isSuccess() } ?: return null
        // The duration comes from the RtVideo filled from the description, not from the response
        // directly.
        val video = RtVideo(videoId).apply { fullFillFromVideoDescriptionResponse(successResponse) }
        // A description without a duration yields no progress, so that video is dropped from syncs
        // instead of being stored.
        val duration = video.duration ?: return null
        return VideoProgress(videoId, progress, duration.toLong())
    }

    private suspend fun getVideoProgressWithDescriptionRequest(
        videoId: String,
        progress: Long,
    ): VideoProgress? {
        val request = RtVideoDescriptionRequest(videoId, "")
        // Suspends until the description request returns; an unsuccessful response becomes null in
        // createVideoProgress.
        val descriptionRequest: RtVideoDescriptionResponse = networkExecutor.executeSuspended(request)
        return createVideoProgress(videoId, progress, descriptionRequest)
    }

    /**
     * Runs on scope so the cache read stays off the caller's thread; addListener uses it to give a
     * new listener the cached value.
     */
    private fun invokeListener(videoId: String): Job {
        return scope.launch {
            try {
                // Any failure in the cache read or in the callback is caught and reported here, so
                // it never reaches the scope's handler.
                coroutineScope {
                    val progress = getProgressForVideoFromCache(videoId)
                    invokeListener(videoId, progress)
                }
            } catch (ex: Throwable) {
                sendError(ex)
            }
        }
    }

    private fun invokeListener(videoId: String, videoProgress: VideoProgress?) {
        // Nothing happens when no listener is registered for this video.
        val listener = listeners[videoId] ?: return
        if (videoProgress == null) {
            listener.invoke(null)
        } else if (videoProgress.durationSec != 0L) {
            // The listener receives progress passed through rangedValue with the bounds 0 and 1.
            listener.invoke(videoProgress.progress.rangedValue(0f, 1f))
        }
    }

    private fun loadProgressTimerFlow() = flow {
        while (true) {
            // isCompleted != false holds when no update job exists yet or the last one has
            // finished, so the first check emits at once.
            if (updateProgressJob?.isCompleted != false) {
                emit(Unit)
                // After an emit, the next check comes 180000 ms (three minutes) later; if a job is
                // still running, the check repeats every 60000 ms instead.
                delay(180000) // 3*60*1000
            } else {
                delay(60000)
            }
        }
    }

    private suspend fun saveProgress(videoProgress: VideoProgress): Result<VideoProgress> {
        return try {
            // Moves the local store write to IO, whatever dispatcher the caller uses.
            withContext(Dispatchers.IO) {
                localVideoProgressDataSource.saveProgress(videoProgress)
            }
            Result.success(videoProgress)
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }

    private fun sendError(throwable: Throwable) {
        Log.e("VideoProgressManager", throwable.message.orEmpty())
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    private fun updateProgress(videoId: String, videoProgress: VideoProgress): Job {
        return scope.launch {
            // The listener is called with the new value whether or not the save succeeded.
            saveProgress(videoProgress)
            invokeListener(videoId, videoProgress)
        }
    }

    private fun updateProgress() {
        // Cancelling first means that when syncs overlap, only the latest history request keeps
        // delivering results.
        syncProgressJob?.cancel()
        syncProgressJob = networkExecutor.executeAsFlow(
            RtVideosHistoryRequest(networkExecutor.endpoint)
        ).flatMapMerge { response ->
            response.results.orEmpty().entries.mapAsync { (videoId, progress) ->
                val videoProgressFromCache = getProgressForVideoFromCache(videoId)
                // A cached entry supplies the duration, so only videos never stored before cost an
                // extra description request.
                if (videoProgressFromCache != null) {
                    VideoProgress(
                        videoId = videoId,
                        positionSec = progress,
                        durationSec = videoProgressFromCache.durationSec
                    )
                } else {
                    // Example: a history of three videos, two of them cached, needs one
                    // description request; if that request fails, filterNotNull drops the video.
                    getVideoProgressWithDescriptionRequest(videoId, progress)
                }
            }.filterNotNull().asFlow()
        }.onEach {
            // Each result is saved, and the listener for its id, if there is one, is notified.
            updateProgress(
                videoId = it.videoId,
                videoProgress = it
            )
        }.launchIn(scope)
    }

    fun addListener(videoId: String, listener: (Float?) -> Unit) {
        // The new listener is called back with the cached progress asynchronously, right after
        // registration.
        listeners[videoId] = listener
        invokeListener(videoId)
    }

    fun clearListener() {
        listeners.clear()
    }

    fun getProgressForVideoFromCache(videoId: String): VideoProgress? {
        var videoProgress: VideoProgress? = null
        try {
            // Signed-out users always get null here, even when the store holds entries.
            if (authManager.isAuthorized()) {
                videoProgress = localVideoProgressDataSource.getProgress(videoId)
            }
        } catch (ex: Exception) {
            sendError(ex)
        }
        return videoProgress
    }

    suspend fun getProgressForVideoFromRemote(videoId: String): VideoProgress? {
        // Bridges the callback-based executor into a suspend call that resolves with at most one
        // value.
        return suspendCancellableCoroutine { continuation ->
            networkExecutor.execute(
                RtVideosHistoryRequest(networkExecutor.endpoint),
                object : AbstractRequestListener<RtVideoHistoryResponse>() {
                    override fun onError(response: RtVideoHistoryResponse) {
                        // Each resume is guarded by isActive, so nothing is resumed once the
                        // caller is cancelled.
                        if (continuation.isActive) {
                            continuation.resume(null) {}
                        }
                    }

                    override fun onSuccess(successResponse: RtVideoHistoryResponse) {
                        val progress = successResponse.results?.get(videoId)
                        if (progress != null) {
                            // Follows the same duration rule as updateProgress: the cached
                            // duration first, otherwise a description request, here nested in
                            // callback form.
                            val videoProgressFromCache = getProgressForVideoFromCache(videoId)
                            if (videoProgressFromCache != null) {
                                if (continuation.isActive) {
                                    continuation.resume(
                                        VideoProgress(
                                            videoId = videoId,
                                            positionSec = progress,
                                            durationSec = videoProgressFromCache.durationSec
                                        )
                                    ) {}
                                }
                            } else {
                                networkExecutor.execute(
                                    RtVideoDescriptionRequest(videoId, "")
                                ) { descriptionResponse ->
                                    if (continuation.isActive) {
                                        continuation.resume(
                                            createVideoProgress(videoId, progress, descriptionResponse)
                                        ) {}
                                    }
                                }
                            }
                        } else {
                            // A history without an entry for this video resolves to null.
                            if (continuation.isActive) {
                                continuation.resume(null) {}
                            }
                        }
                    }
                })
        }
    }

    fun onVideoProgress(
        videoId: String,
        progressSecond: Long,
        durationSeconds: Long,
    ) {
        // Calls that arrive while the previous save and its two-second wait are still running are
        // dropped, not queued; with a quick save, calls at 0 s, 1 s and 2.5 s store only the 0 s
        // and 2.5 s positions.
        if (job?.isActive == true) return
        job = scope.launch {
            val videoProgress = VideoProgress(
                videoId = videoId,
                positionSec = progressSecond,
                durationSec = durationSeconds
            )

            saveProgress(videoProgress)
                .onFailure {
                    // Rethrows cancellation so the job ends instead of reporting it as an error.
                    if (it is CancellationException) throw it
                    sendError(it)
                }.onSuccess {
                    invokeListener(videoId, it)
                }
            // Прогресс сохраняется не чаще одного раза в 2 секунды.
            delay(2000)
        }
    }

    fun removeListener(videoId: String) {
        listeners.remove(videoId)
    }

    /**
     * Syncs the watch history from the server now, as an auth change does; [onFinished] runs once
     * that sync has ended (written from its caller, the sync manager).
     */
    fun sync(onFinished: () -> Unit) {
        updateProgress()
        // invokeOnCompletion also fires when a later sync cancels this one, and it fires at once
        // if this sync has already finished.
        syncProgressJob?.invokeOnCompletion { onFinished() }
    }

    fun updateProgressPermanently() {
        // Each call starts another independent timer loop on scope.
        scope.launch {
            loadProgressTimerFlow().collect {
                // This job covers only the auth check and the launch of the sync, not the sync
                // itself.
                updateProgressJob = scope.launch {
                    if (authManager.isAuthorized()) {
                        updateProgress()
                    }
                }
            }
        }
    }

    public companion object
}
