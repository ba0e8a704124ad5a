/*
 * Saves offline video metadata for the signed-in user and exposes the stored and in-progress
 * records as flows. A save checks authorization, skips videos already stored for that user, marks
 * the id as pending, downloads the avatar and preview images in parallel, builds a
 * DownloadVideoMetaData and hands it to the repository. If the repository rejects it, the
 * downloaded images are deleted. Errors are then mapped to interactor exceptions, and the pending
 * mark is cleared whether the save succeeds or fails. The read side follows authorization changes
 * and filters the repository stream down to the current user's records.
 */
package ru.renritec.player.downloadmanager.domain.interactor

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.player.downloadmanager.data.model.exceptions.VideoMetaDataRepositoryException
import ru.renritec.player.downloadmanager.data.repository.VideoMetaDataRepositoryImpl
import ru.renritec.player.downloadmanager.domain.model.exceptions.ImageUseCaseException
import ru.renritec.player.downloadmanager.domain.model.exceptions.VideoMetaDataInteractorException
import ru.renritec.player.downloadmanager.domain.usecases.ImageDeleteUseCase
import ru.renritec.player.downloadmanager.domain.usecases.ImageSaveUseCase

class VideoMetaDataInteractorImpl(
    private val imageSaveUseCase: ImageSaveUseCase,
    private val imageDeleteUseCase: ImageDeleteUseCase,
    private val videoMetaDataRepository: VideoMetaDataRepositoryImpl,
    private val authorizationManager: AuthorizationManager,
) : VideoMetaDataInteractor {

    /**
     * Ids of videos whose save is in progress. The set is only ever replaced through updateSet,
     * never mutated in place, so each change reaches collectors as a new value.
     */
    private val pendingVideoIds = MutableStateFlow(setOf<String>())

    /**
     * Both a missing authorization and a missing userId end in NotAuthorizedException. The id is
     * turned into a String because stored metadata keeps userId as a String.
     */
    private fun getCurrentUserId(): String =
        authorizationManager.authorization.value?.userId?.toString()
            ?: throw VideoMetaDataInteractorException.NotAuthorizedException()

    private fun isVideoMetaDataSaved(
        userId: String,
        videoId: String,
    ): Boolean = videoMetaDataRepository.allMetadatas.value.any {
        // This reads a single snapshot of the repository's current list. A match needs both ids,
        // so the same video saved under another user does not count.
        it.userId == userId && it.videoId == videoId
    }

    private suspend fun saveImagesAndCreateDownloadVideoMetaData(
        videoMetaDataInteractorModel: VideoMetaDataInteractorModel,
    ): DownloadVideoMetaData {
        val userId = getCurrentUserId()

        // Both downloads run concurrently inside one scope. If either getOrThrow throws, the scope
        // cancels the other download and rethrows, so no metadata is built. A null URL creates no
        // Deferred, and orEmpty then stores an empty path.
        val localImagePaths = coroutineScope {
            val authorAvatarLocalPathDeferred = videoMetaDataInteractorModel.authorAvatarUrl?.let {
                async { imageSaveUseCase(it).getOrThrow() }
            }

            val previewLocalPathDeferred = videoMetaDataInteractorModel.previewUrl?.let {
                async { imageSaveUseCase(it).getOrThrow() }
            }

            LocalImagePaths(
                authorAvatarLocalPath = authorAvatarLocalPathDeferred?.await().orEmpty(),
                previewLocalPath = previewLocalPathDeferred?.await().orEmpty(),
            )
        }

        // updateTimestamp is epoch seconds as text, for example 1_700_000_000_123 ms becomes
        // "1700000000". The last two arguments are passed by position as empty lists.
        return DownloadVideoMetaData(
            videoId = videoMetaDataInteractorModel.videoId,
            updateTimestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString(),
            userId = userId,
            title = videoMetaDataInteractorModel.title,
            description = videoMetaDataInteractorModel.description,
            authorName = videoMetaDataInteractorModel.authorName,
            authorId = videoMetaDataInteractorModel.authorId,
            authorAvatarLocalPath = localImagePaths.authorAvatarLocalPath,
            duration = videoMetaDataInteractorModel.duration,
            views = videoMetaDataInteractorModel.views,
            previewLocalPath = localImagePaths.previewLocalPath,
            isLive = videoMetaDataInteractorModel.isLive,
            categories = videoMetaDataInteractorModel.categories,
            tags = videoMetaDataInteractorModel.tags,
            emptyList(),
            emptyList(),
        )
    }

    private class LocalImagePaths(
        val authorAvatarLocalPath: String,
        val previewLocalPath: String,
    )

    // Retries until the copied and modified set replaces the current one atomically
    private fun MutableStateFlow<Set<String>>.updateSet(block: MutableSet<String>.() -> Unit) {
        while (true) {
            val oldState = value
            val updatedState = oldState.toMutableSet().apply(block)
            // The block works on a copy, so the set that other readers already hold is never
            // changed. A failed compare means another coroutine published first, and the loop
            // rereads its set.
            if (compareAndSet(oldState, updatedState)) break
        }
    }

    override suspend fun saveVideoMetaData(
        videoMetaDataInteractorModel: VideoMetaDataInteractorModel,
    ): Result<String> {
        return runCatching {
            val userId = getCurrentUserId()
            val videoId = videoMetaDataInteractorModel.videoId
            // This return leaves saveVideoMetaData itself with success. recoverCatching and
            // onSuccess are skipped, and pendingVideoIds is never touched.
            if (isVideoMetaDataSaved(userId, videoId)) return Result.success(videoId)

            // The id is marked before the image downloads start, so observers see the video as
            // pending while they run.
            pendingVideoIds.updateSet { add(videoId) }

            val downloadVideoMetaData = saveImagesAndCreateDownloadVideoMetaData(videoMetaDataInteractorModel)

            videoMetaDataRepository
                .saveMetadata(downloadVideoMetaData)
                .getOrElse { throwable ->
                    withContext(Dispatchers.IO) {
                        arrayOf(
                            downloadVideoMetaData.previewLocalPath,
                            downloadVideoMetaData.authorAvatarLocalPath,
                        ).forEach { imagePath ->
                            launch {
                                imageDeleteUseCase(imagePath)
                            }
                        }
                    }
                    // Cancellation is rethrown unwrapped. Any other repository failure is wrapped
                    // before it reaches the mapping below.
                    throw if (throwable is CancellationException) {
                        throwable
                    } else {
                        VideoMetaDataInteractorException.OnSaveMetaDataException(throwable)
                    }
                }
        }.recoverCatching { throwable ->
            when {
                // Both out-of-memory kinds, from the image use case and from the repository,
                // become the interactor's own OutOfMemoryException.
                throwable is ImageUseCaseException.OutOfMemoryException ||
                    throwable is VideoMetaDataRepositoryException.OutOfMemoryException ->
                    throw VideoMetaDataInteractorException.OutOfMemoryException(
                        throwable,
                    )

                throwable is ImageUseCaseException.OnImageSavingException ||
                    throwable is ImageUseCaseException.OnImageFailedToDownloadException ->
                    throw VideoMetaDataInteractorException.OnSaveMetaDataException(throwable)

                throwable is VideoMetaDataInteractorException.NotAuthorizedException -> {
                    throw throwable
                }

                // Without this branch the else case would wrap cancellation in UnknownException.
                // Here it stays a CancellationException inside the returned failure.
                throwable is CancellationException -> {
                    throw throwable
                }

                else -> throw VideoMetaDataInteractorException.UnknownException(throwable)
            }
        }.onFailure {
            // Clearing the id on both outcomes keeps a failed save from staying pending forever.
            pendingVideoIds.updateSet { remove(videoMetaDataInteractorModel.videoId) }
        }.onSuccess {
            pendingVideoIds.updateSet { remove(videoMetaDataInteractorModel.videoId) }
        }
    }

    /**
     * distinctUntilChanged rebuilds the repository subscription only when the user id actually
     * changes. flatMapLatest then cancels the previous user's stream. While no one is signed in,
     * emptyFlow emits nothing, not even an empty list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getAllDownloadVideoMetaDataAsFlow(): Flow<List<DownloadVideoMetaData>> =
        authorizationManager
            .authorization
            .map { it?.userId }
            .distinctUntilChanged()
            .flatMapLatest { userId ->
                userId?.let {
                    val userIdString = userId.toString()
                    videoMetaDataRepository
                        .allMetadatas
                        .map { dbMetadatas ->
                            dbMetadatas.filter { downloadVideoMetaData ->
                                downloadVideoMetaData.userId == userIdString
                            }
                        }
                } ?: emptyFlow()
            }

    /**
     * The StateFlow is read-only, so only updateSet inside this class can change the set.
     */
    fun getPendingVideoIdsFlow(): Flow<Set<String>> =
        pendingVideoIds.asStateFlow()
}
