/*
 * Defers single-video deletions behind a timer so that at most one video waits at a time, and
 * reports each outcome as an event. All collectors and most launched work run in one scope whose
 * dispatcher runs one coroutine at a time. Timer ticks, a delete-all channel and an
 * immediate-delete channel each feed a collector, started in init, that calls deleteVideoInternal
 * and sends Deleted, DeleteFailed or AllDeleted. deletionState holds either the one video waiting
 * for the tick or Locked during a delete-all, while pendingVideoIds holds every id queued but not
 * yet processed.
 */
package ru.renritec.player.downloadmanager.utils

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.core.utils.coroutines.mapSuspending
import ru.renritec.multiplatform.core.utils.coroutines.timer.createTimer
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.downloadmanager.domain.DeleteAllVideosForAllUsersByAuthorIdUseCase
import ru.renritec.player.downloadmanager.domain.DeleteVideoUseCase
import ru.renritec.player.downloadmanager.domain.GetAllDownloadedContentUseCase
import timesource.DefaultTimeSource

/**
 * Менеджер удаления видео. Видео удаляется окончательно, когда срабатывает таймер (5 секунд),
 * а до этого находится в [pendingVideoIds].
 */
internal class PendingVideoDeleteManager(
    private val deleteVideoUseCase: DeleteVideoUseCase,
    private val deleteAllVideosForAllUsersByAuthorIdUseCase: DeleteAllVideosForAllUsersByAuthorIdUseCase,
    getAllDownloadedContentUseCase: GetAllDownloadedContentUseCase,
) {

    /**
     * limitedParallelism(1) makes coroutines in this scope run one at a time, so state updates
     * made inside it are serialized; SupervisorJob keeps one failed child from cancelling the
     * collectors.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val timerScope =
        CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())

    /**
     * Its ticks drive deferred deletion in init, and callers stop and start it around every change
     * of the pending video.
     */
    private val timer = createTimer(timerScope, 5000L, 5000L, DefaultTimeSource())

    /**
     * At most one video id waits for the tick; Locked makes deleteVideo and deleteAllVideos return
     * early until the delete-all collector resets it.
     */
    private val deletionState: MutableStateFlow<DeletionState> = MutableStateFlow(
        DeletionState.NoPendingDeletion
    )

    /**
     * Ids are removed by deleteVideoInternal whatever the outcome; a non-empty set is what decides
     * whether the timer is restarted.
     */
    private val pendingVideoIds: MutableStateFlow<Set<String>> = MutableStateFlow(setOf())

    private val downloadedContent = getAllDownloadedContentUseCase()

    /**
     * Shared eagerly so that deleteAllVideos can read .value synchronously; before the first
     * emission the value is an empty list, and a delete-all then deletes nothing.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val downloadedContentIds = downloadedContent.flatMapLatest { content ->
        flowOf(content.map { it.videoId })
    }.stateIn(
        scope = timerScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList(),
    )

    /**
     * Channel() has no buffer, so send suspends until the collector takes the value, which is why
     * callers send from a launched coroutine.
     */
    private val deleteImmediatelyChannel = Channel<String>()
    private val deleteAllChannel = Channel<Unit>()

    private sealed interface DeletionState {

        val currentPendingVideoId: String?
        val isLocked: Boolean

        @JvmInline
        value class PendingVideoDeletion(override val currentPendingVideoId: String) : DeletionState {
            override val isLocked: Boolean
                get() = false
        }

        object Locked : DeletionState {
            override val currentPendingVideoId: String?
                get() = null
            override val isLocked: Boolean
                get() = true
        }

        object NoPendingDeletion : DeletionState {
            override val currentPendingVideoId: String?
                get() = null
            override val isLocked: Boolean
                get() = false
        }

    }

    val deletedEvents = SharedEventSender<RenritecVideoDownloadManager.DeleteVideoEvent>(timerScope)
    val deleteForAllUsersEvents = SharedEventSender<RenritecVideoDownloadManager.DeleteVideoEvent>(timerScope)

    init {
        // mapNotNull drops ticks that arrive while no video is pending, so idle ticks delete
        // nothing.
        val pendingFlow = timer.ticks()
            .mapNotNull { deletionState.value.currentPendingVideoId }
            .map { videoId -> videoId to deleteVideoInternal(videoId) }
        // The state is reset only if the same id is still pending; if deleteVideo replaced it
        // during the delete, the newer id keeps waiting.
        pendingFlow.collectIn(timerScope) { (videoId, result) ->
            if (videoId == deletionState.value.currentPendingVideoId) {
                deletionState.update { DeletionState.NoPendingDeletion }
            }
            deletedEvents.send(
                when (result.isSuccess) {
                    true -> RenritecVideoDownloadManager.DeleteVideoEvent.Deleted(videoId)
                    false -> RenritecVideoDownloadManager.DeleteVideoEvent.DeleteFailed(videoId)
                }
            )
        }
        // Deletes every id known when the signal arrives and pairs each id with its success flag,
        // for example [(a, true), (b, false)].
        deleteAllChannel.receiveAsFlow().map {
            downloadedContentIds.value.mapSuspending { videoId ->
                videoId to deleteVideoInternal(videoId).isSuccess
            }
        }.collectIn(timerScope) { results ->
            deletionState.update { DeletionState.NoPendingDeletion }
            // The preceding reset to NoPendingDeletion is what lifts the Locked state.
            deletedEvents.send(RenritecVideoDownloadManager.DeleteVideoEvent.AllDeleted(results))
        }

        // Immediate deletions report on deleteForAllUsersEvents, not deletedEvents.
        deleteImmediatelyChannel.receiveAsFlow().map { videoId ->
            videoId to deleteVideoInternal(videoId)
        }.collectIn(timerScope) { (videoId, result) ->
            deleteForAllUsersEvents.send(
                when (result.isSuccess) {
                    true -> RenritecVideoDownloadManager.DeleteVideoEvent.Deleted(videoId)
                    false -> RenritecVideoDownloadManager.DeleteVideoEvent.DeleteFailed(videoId)
                }
            )
        }
    }

    /**
     * deleteVideoForAllUsers calls the same use case with true instead of false.
     */
    private suspend fun deleteVideoInternal(videoId: String): Result<Unit> {
        val result = videoId.runCatching { deleteVideoUseCase(videoId, false) }
        // The id leaves the pending set even when deletion fails.
        pendingVideoIds.update { it.toMutableSet().apply { remove(videoId) } }
        val exception = result.exceptionOrNull()
        // runCatching also catches cancellation, so it is rethrown to keep coroutine cancellation
        // working, after clearing the state so no stale id stays pending.
        if (exception is CancellationException) {
            deletionState.update { DeletionState.NoPendingDeletion }
            throw exception
        }
        return result
    }

    private suspend fun restartTimerAndDeletePreviousPendingVideoImmediateIfNeed(videoIdForDelete: String) {
        // The timer stops first so that a tick cannot delete the old id while the pending video is
        // switched.
        timer.stop()
        // With A pending, deleteVideo(B) sends A to immediate deletion and makes B pending; asking
        // again for A only restarts the timer.
        deletionState.value.currentPendingVideoId
            ?.takeIf { it != videoIdForDelete }
            ?.let { deleteImmediatelyChannel.send(it) }
        deletionState.update {
            DeletionState.PendingVideoDeletion(videoIdForDelete)
        }
        timer.start()
    }

    /**
     * Блокирует состояние и удаляет все скачанные видео.
     */
    fun deleteAllVideos() {
        if (deletionState.value.isLocked) {
            return
        }
        // Stopping the timer keeps a tick from deleting a video while the delete-all runs.
        timer.stop()
        deletionState.update { DeletionState.Locked }
        pendingVideoIds.update {
            it.toMutableSet().apply { addAll(downloadedContentIds.value) }
        }
        // Launched because the unbuffered send suspends and this function does not.
        timerScope.launch {
            deleteAllChannel.send(Unit)
        }
    }

    fun deleteAllVideosByChannelForAllUsers(authorId: Int) {
        timer.stop()
        // Dispatchers.IO replaces the scope's single-coroutine dispatcher, so this block can run
        // alongside the collectors.
        timerScope.launch(Dispatchers.IO) {
            // видео автора, ожидающие удаления, убираются из очереди
            val groupById = downloadedContent.first().filter {
                it.video.authorId == authorId
            }.map { it.videoId }.groupBy { it in pendingVideoIds.first() }
            pendingVideoIds.update {
                it.toMutableSet().apply { removeAll(groupById[true].orEmpty().toSet()) }
            }
            // deletionState is not changed here; the timer restarts only if other ids remain
            // pending.
            if (pendingVideoIds.value.isNotEmpty()) {
                timer.start()
            }
            // A Deleted event is sent for each id the use case returns.
            deleteAllVideosForAllUsersByAuthorIdUseCase(authorId)
                .map { RenritecVideoDownloadManager.DeleteVideoEvent.Deleted(it) }
                .forEach { deleteForAllUsersEvents.send(it) }
        }
    }

    /**
     * Откладывает удаление видео до срабатывания таймера; предыдущее ожидающее видео удаляется сразу.
     */
    fun deleteVideo(videoId: String) {
        if (deletionState.value.isLocked) {
            return
        }
        // The id is added to the pending set before the timer restarts.
        timerScope.launch {
            pendingVideoIds.update {
                it.toMutableSet().apply { add(videoId) }
            }
            restartTimerAndDeletePreviousPendingVideoImmediateIfNeed(videoId)
        }
    }

    /**
     * Skips the timer and the lock check; the result arrives on deleteForAllUsersEvents.
     */
    fun deleteVideoImmediately(videoId: String) {
        timerScope.launch {
            deleteImmediatelyChannel.send(videoId)
        }
    }

    fun deleteVideoForAllUsers(videoId: String) {
        // These pending-set updates run on the caller's thread, outside timerScope.
        val removed = pendingVideoIds.value.contains(videoId)
        if (removed) {
            timer.stop()
        }
        pendingVideoIds.update { it.toMutableSet().apply { remove(videoId) } }
        if (pendingVideoIds.value.isNotEmpty()) {
            timer.start()
        }
        timerScope.launch {
            // The outcome is reported as Deleted or DeleteFailed on deleteForAllUsersEvents.
            val result = videoId.runCatching { deleteVideoUseCase(videoId, true) }
            if (result.isSuccess) {
                deleteForAllUsersEvents.send(RenritecVideoDownloadManager.DeleteVideoEvent.Deleted(videoId))
            }
            if (result.isFailure) {
                deleteForAllUsersEvents.send(RenritecVideoDownloadManager.DeleteVideoEvent.DeleteFailed(videoId))
            }
        }
    }
}
