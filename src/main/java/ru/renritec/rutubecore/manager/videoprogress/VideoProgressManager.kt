/*
 * Tracks playback progress per video and pushes it to registered listeners as a fraction from 0 to
 * 1. Reported positions are throttled, saved to the local data source, and sent to the listeners
 * whose videoId matches. At construction, and on each change of the current user, local data is
 * cleared, all listeners are refreshed, and the server watch history is loaded and saved. Each
 * history step compares the user id captured before the request with the current one and starts a
 * new reload when they differ, so one user's history is not stored under another.
 */
package ru.renritec.rutubecore.manager.videoprogress

import java.util.Collections
import java.util.concurrent.TimeUnit

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoProgress
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.history.RtVideoHistoryResponse
import ru.renritec.rutubeapi.network.request.history.RtVideosHistoryRequest
import ru.renritec.rutubecore.utils.backgroundDispatcher
import ru.renritec.rutubecore.utils.runAsync
import ru.renritec.rutubecore.utils.runWithScheduler
import videoprogress.VideoProgress

/**
 * Управляет прогрессом воспроизведения видео
 */
class VideoProgressManager(
    private val networkExecutor: RtNetworkExecutor,
    private val authorizationManager: AuthManager,
    private val localVideoProgressDataSource: LocalVideoProgressDataSource,
    private val getRemoteVideoProgress: GetRemoteVideoProgress,
    applicationScope: CoroutineScope
) {
    /** Subject для дёргания отправки прогресса с задержкой. */
    private val progressSubject: PublishSubject<VideoProgress> = PublishSubject.create()
    /** Подписчики, которые ожидают изменений у прогресса видео с конкретным id. */
    private val listeners: ArrayList<VideoProgressListener> = ArrayList()
    /** Видео, по которым мы уже получили информацию об истории. */
    private val loadedVideoIds: MutableSet<String> =
        Collections.synchronizedSet(HashSet<String>())

    init {
        // throttleLast emits only the newest progress in each three-second window and drops the
        // rest; reports at 0.5s, 1.2s and 2.9s produce a single save of the 2.9s value.
        progressSubject.throttleLast(3, TimeUnit.SECONDS)
            .subscribe(
                {
                    // The save runs on the IO scheduler, and the saved value is then handed to the
                    // callback, which notifies the listeners of that video.
                    runWithScheduler({
                        localVideoProgressDataSource.saveProgress(it)
                        loadedVideoIds.add(it.videoId)
                        it
                    }, { value -> value?.let { notifyListeners(value) } }, Schedulers.io())
                },
                { it.printStackTrace() },
            )

        // The user id is captured before the request so the callback can tell whether the user
        // changed while it was in flight.
        val observableId = authorizationManager.currentUser()?.userId
        loadHistory(observableId) { jsonObject ->
            updateHistoryOfVideos(jsonObject, observableId)

            // If the user changed during the load, everything is read again for the new user.
            if (observableId != authorizationManager.currentUser()?.userId)
                reload {}
        }

        // Every emission of the current user triggers a full reload in the application scope.
        authorizationManager.observeCurrentUser(backgroundDispatcher())
            .onEach( { reload {} })
            .launchIn(applicationScope)
    }

    /**
     * Добавляет лисенер на получение изменений прогресса по видео с id [VideoProgressListener.videoId] и сразу же отправляет информация о прогрессе, если она доступна.
     */
    fun addListener(listener: VideoProgressListener) {
        // The listener is added first, then gets the cached value; a missing cache entry reaches
        // applyProgress as null, which resets the listener's progress.
        listeners.add(listener)
        runAsync(
            invokable = { getCachedProgress(listener.videoId) },
            callback = { progress -> notifyListener(listener, progress) },
        )
    }

    /** Возвращает прогресс видео с id, переданным в качестве [videoId], если он закеширован. */
    fun getCachedProgress(videoId: String): VideoProgress? {
        return localVideoProgressDataSource.getProgress(videoId)
    }

    /** Возвращает более свежий из удалённого и закешированного прогрессов видео. */
    suspend fun getProgressForVideo(videoId: String, userId: Long): VideoProgress? {
        // The remote value is awaited before the local cache is read.
        val remote = getRemoteVideoProgress(videoId, userId)
        val local = getCachedProgress(videoId)

        // Local wins when remote is absent or strictly older; on equal timestamps remote wins.
        // Example: remote 100, local 120 gives local; remote 120, local null gives remote.
        return if (remote == null || local != null && remote.timestamp < local.timestamp) {
            local
        } else {
            remote
        }
    }

    /** Возвращает прогресс для всех видео, id которых переданы. */
    fun getCachedProgresses(ids: ArrayList<String>): List<VideoProgress> {
        return localVideoProgressDataSource.getProgresses(ids)
    }

    /** Сообщает прогресс воспроизведения для видео с id, переданным в качестве [videoId]. */
    fun reportProgress(
        position: Long,
        duration: Long,
        videoId: String,
    ) {
        // Timestamps are in seconds, matching the history entries built in updateHistoryOfVideos,
        // so the comparison in getProgressForVideo compares like units.
        val timestamp = System.currentTimeMillis() / 1000

        progressSubject.onNext(VideoProgress(videoId, position, duration, timestamp))
    }

    /**
     * Перечитывает данные по прогрессу видео.
     */
    fun reload(onLoaded: () -> Unit) {
        val observableId = authorizationManager.currentUser()?.userId

        // The id set is emptied right away, while the data source is cleared asynchronously.
        loadedVideoIds.clear()
        // Clearing must finish before listeners are refreshed and history is fetched, so saves
        // from the new history are not wiped by a late clear.
        runAsync(
            invokable = { localVideoProgressDataSource.clear() },
            callback = {
                loadDataForAllListeners()
                loadHistory(observableId) { jsonObject ->
                    updateHistoryOfVideos(jsonObject, observableId)

                    if (observableId != authorizationManager.currentUser()?.userId) {
                        // Recursing with the same onLoaded means it runs only after a load that
                        // matched the current user.
                        reload(onLoaded)
                    } else {
                        onLoaded()
                    }
                }
            },
        )
    }

    /**
     * Удаляет подписчика на изменения прогресса видео.
     */
    fun removeListener(listener: VideoProgressListener) {
        listeners.remove(listener)
    }

    /**
     * Загружает историю просмотра видео с сервера для текущего пользователя и вызывает переданный результат
     */
    private fun loadHistory(
        observableId: Long?,
        result: (jsonObject: Map<String, Long>) -> Unit,
    ) {
        // A user change detected before the request starts a reload in place of this request.
        if (observableId != authorizationManager.currentUser()?.userId) {
            reload {}
            return
        }

        networkExecutor.execute(
            request = RtVideosHistoryRequest(networkExecutor.endpoint),
            listener = object : AbstractRequestListener() {
                override fun onSuccess(response: BaseResponse) {
                    // The response is assumed to be the history type; the map goes from video id
                    // to watched position.
                    response as RtVideoHistoryResponse
                    val jsonObject = response.results

                    // A user change while the request was in flight discards the response and
                    // starts a reload.
                    if (observableId != authorizationManager.currentUser()?.userId) {
                        reload {}
                        return
                    }

                    // For a null or empty map the result callback is not invoked, so reload's
                    // onLoaded does not run in that case.
                    if (jsonObject != null && jsonObject.isNotEmpty()) {
                        result(jsonObject)
                    }
                }
            },
        )
    }

    /**
     * Re-sends cached progress to each listener, one async task per listener.
     */
    private fun loadDataForAllListeners() {
        listeners.forEach { listener ->
            runAsync(
                invokable = { getCachedProgress(listener.videoId) },
                callback = { progress -> notifyListener(listener, progress) },
            )
        }
    }

    /**
     * Уведомляет всех, кого надо, об изменении прогресса видео.
     */
    private fun notifyListeners(progress: VideoProgress) {
        // Only listeners of the same video are updated; several listeners on one video all receive
        // it.
        listeners
            .filter { it.videoId == progress.videoId }
            .forEach { applyProgress(it, progress) }
    }

    /**
     * Уведомляет конкретный лисенер об изменении прогресса по соответствующему ему видео
     */
    private fun notifyListener(listener: VideoProgressListener, progress: VideoProgress?) {
        applyProgress(listener, progress)
    }

    /**
     * Сохраняет прогресс ранее просмотренных видео из истории и уведомляет подписчиков.
     */
    private fun updateHistoryOfVideos(history: Map<String, Long>, observableId: Long?) {
        // Each history entry is processed in its own async task; a null result skips notification.
        history.entries.forEach { historyItem ->
            runAsync(
                invokable = f@{
                    if (historyItem.key == null) return@f null

                    val videoId = historyItem.key
                    val historyPosition = historyItem.value

                    if (historyPosition == null)
                        return@f null

                    // Длительность известна, только если на видео подписан лисенер
                    val videoDuration = try {
                        // Duration comes from the first listener on this video, otherwise 0.
                        listeners.first { it.videoId == historyItem.key }.videoDuration
                    } catch (e: NoSuchElementException) {
                        0L
                    }

                    // Positions of zero or below are not stored or reported.
                    if (historyPosition <= 0)
                        return@f null

                    val timestamp = System.currentTimeMillis() / 1000
                    val progress = VideoProgress(
                        videoId = videoId,
                        position = historyPosition,
                        duration = videoDuration,
                        timestamp = timestamp,
                    )

                    // The progress is saved only if the user is unchanged, but it is returned, and
                    // listeners are notified either way.
                    if (observableId == authorizationManager.currentUser()?.userId) {
                        localVideoProgressDataSource.saveProgress(progress)
                        loadedVideoIds.add(progress.videoId)
                    }
                    return@f progress
                },
                callback = { value -> value?.let { notifyListeners(value) } }
            )
        }
    }

    /**
     * Уведомляет конкретный лисенер об изменении прогресса по видео.
     */
    private fun applyProgress(listener: VideoProgressListener, progress: VideoProgress?) {
        // A null progress explicitly clears the listener's displayed value.
        if (progress == null) {
            listener.setProgress(null)
            return
        }

        val duration = listener.videoDuration

        // With an unknown duration of 0 the listener keeps its previous value, and the division
        // below is skipped.
        if (duration == 0L) {
            return
        }

        // Position 30 of 120 gives 0.25; a position of 150 gives 1.25, which is clamped to 1.
        val fraction = progress.position.toFloat() / duration
        listener.setProgress(fraction.coerceIn(0f, 1f))
    }
}
