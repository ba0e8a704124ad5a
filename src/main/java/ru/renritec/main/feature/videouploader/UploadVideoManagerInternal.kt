/*
 * Runs each video upload as a WorkManager one-time job and exposes each upload's progress as a
 * flow of UploadState. upload puts the video URL, title, session id and video id into the input
 * data of an UploadVideoWorker request. It then stores the video info, paired with a flow of that
 * request's WorkInfo, in the repository map under the video id, and enqueues the request as unique
 * work named by the video id. uploadVideos reads that same repository map.
 */
package ru.renritec.main.feature.videouploader

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import ru.renritec.main.feature.videouploader.api.UploadState
import ru.renritec.main.feature.videouploader.api.UploadVideoInfo
import ru.renritec.main.feature.videouploader.api.UploadVideoManager
import ru.renritec.main.feature.videouploader.notifications.UploadVideoNotificationManager
import ru.renritec.main.feature.videouploader.repository.UploadRepository
import ru.renritec.main.feature.videouploader.worker.UPLOAD_WORKER_VIDEO_NAME_KEY
import ru.renritec.main.feature.videouploader.worker.UPLOAD_WORKER_VIDEO_URL_KEY
import ru.renritec.main.feature.videouploader.worker.UploadVideoWorker
import ru.renritec.main.feature.videouploader.worker.getErrorCode
import ru.renritec.main.feature.videouploader.worker.getProgressValue
import ru.renritec.main.feature.videouploader.worker.getSessionId

/**
 * Implements the public UploadVideoManager interface inside the feature module: each upload is an
 * UploadVideoWorker, unique by video id, whose work states become the upload's states.
 */
class UploadVideoManagerInternal internal constructor(
    private val context: Context,
    internal val uploadRepository: UploadRepository,
    val uploadNotifications: UploadVideoNotificationManager,
) : UploadVideoManager {

    /**
     * A live view of the repository's map; entries appear as soon as upload is called, before the
     * work runs.
     */
    override val uploadVideos: Map<String, Pair<UploadVideoInfo, Flow<UploadState>>>
        get() = uploadRepository.uploads

    override fun upload(videoId: String, sessionId: String, videoUrl: String, info: UploadVideoInfo) {
        val request = OneTimeWorkRequestBuilder<UploadVideoWorker>()
            .setInputData(
                workDataOf(
                    UPLOAD_WORKER_VIDEO_URL_KEY to videoUrl,
                    UPLOAD_WORKER_VIDEO_NAME_KEY to info.title,
                    "UPLOAD_WORKER_SESSION_ID_KEY" to sessionId,
                    "UPLOAD_WORKER_VIDEO_ID_KEY" to videoId,
                )
            )
            .build()
        val workManager = WorkManager.getInstance(context)
        // getWorkInfoByIdFlow emits null while no work has that id, and mapNotNull drops those
        // nulls together with the null that toUploadState returns for BLOCKED.
        uploadRepository.uploads[videoId] = info to workManager.getWorkInfoByIdFlow(request.id).mapNotNull { it?.toUploadState() }
        // With KEEP, if unfinished work already exists under this video id, that work keeps
        // running and this request is not enqueued.
        workManager.enqueueUniqueWork(videoId, ExistingWorkPolicy.KEEP, request)
    }

    /**
     * Progress is read from the running work's progress data; the session id and error code are
     * read from the finished work's output data.
     */
    private fun WorkInfo.toUploadState(): UploadState? = when (state) {
        WorkInfo.State.ENQUEUED -> UploadState.Init()
        WorkInfo.State.RUNNING -> UploadState.Uploading(getProgressValue())
        WorkInfo.State.SUCCEEDED -> UploadState.Succeeded(outputData.getSessionId())
        WorkInfo.State.FAILED -> UploadState.Failed(outputData.getErrorCode())
        WorkInfo.State.CANCELLED -> UploadState.Cancelled
        WorkInfo.State.BLOCKED -> null
    }
}
