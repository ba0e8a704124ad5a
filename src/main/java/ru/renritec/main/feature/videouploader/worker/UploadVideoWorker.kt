/*
 * Uploads a video as foreground WorkManager work and reports its progress. doWork reads four
 * required input strings and throws if any is missing. If the tracker's store already holds a
 * progress flow for the video, that flow is forwarded to the tracker. It then shows a progress
 * notification, runs the repository upload, refreshes the notification on a one-second throttle,
 * and publishes work progress for every state. The first state that carries a response ends the
 * work: success, or failure carrying the response code, with protocol errors logged.
 */
package ru.renritec.main.feature.videouploader.worker

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.main.feature.videouploader.repository.UploadRepository
import ru.renritec.main.feature.videouploader.utils.UploadProgressTracker
import ru.renritec.main.feature.videouploader.notifications.UploadVideoNotificationFactory
import ru.renritec.main.feature.videouploader.notifications.UploadVideoNotificationManager
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtUploadVideoResponse
import java.net.ProtocolException

internal class UploadVideoWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val uploadRepository by inject<UploadRepository>()
    private val uploadUtils by inject<UploadProgressTracker>()
    private val notificationFactory by inject<UploadVideoNotificationFactory>()
    private val notificationController by inject<UploadVideoNotificationManager>()

    /**
     * Derived from the work id, so the foreground notification and every later update share one
     * notification id.
     */
    private val notificationId = lazy {
        id.hashCode()
    }

    override suspend fun doWork(): Result {
        val videoUrl = inputData.getString("UPLOAD_WORKER_VIDEO_URL_KEY") ?: throw createParamException("Video Url")
        val videoName = inputData.getString("UPLOAD_WORKER_VIDEO_NAME_KEY") ?: throw createParamException("Video Name")
        val uploadSessionId = inputData.getString("UPLOAD_WORKER_SESSION_ID_KEY") ?: throw createParamException("Session Id")

        val progressTracker = uploadUtils
        val videoId = inputData.getString("UPLOAD_WORKER_VIDEO_ID_KEY") ?: throw createParamException("Video Id")

        // Follow the progress of an upload that is already known for this video
        progressTracker.uploadStore.uploads.toMap()[videoId]?.let { (uploadParams, uploadProgress) ->
            val title = uploadParams.title
            uploadProgress
                .onEach { progress -> progressTracker.onProgress(videoId, title, progress) }
                .launchIn(progressTracker.scope)
        }

        val foregroundInfo = createForegroundInfo(progress = 0, title = videoName, indeterminate = true)

        setForeground(foregroundInfo)

        // The same id and notification are also shown through the notification manager, besides
        // setForeground.
        notificationController.showNotification(
            foregroundInfo.notificationId,
            foregroundInfo.notification
        )

        notificationController.removeSummaryNotificationIfNeeded()

        // first() completes at the first state with a non-null response and cancels the upload
        // flow. flowOn moves the operators above it, including setForeground and setProgress, to
        // Dispatchers.IO.
        val response: RtUploadVideoResponse = uploadRepository
            .upload(sessionId = uploadSessionId, videoUrl = videoUrl)
            .onEachThrottled(periodMillis = 1_000L) { state ->
                setForeground(
                    createForegroundInfo(
                        progress = state.progress,
                        title = videoName,
                        indeterminate = false
                    )
                )
            }
            .onEach { state -> setProgress(createUploadingWorkData(state.progress, uploadSessionId)) }
            .mapNotNull { state -> state.response }
            .flowOn(Dispatchers.IO)
            .first()

        if (response.isSuccess()) {
            // A successful result reports progress 0 with the session id.
            return Result.success(createUploadingWorkData(0, uploadSessionId))
        }

        val exception = response.exception
        // Only ProtocolException is logged. It is wrapped so the log entry carries the worker
        // type, with the original as cause.
        if (exception is ProtocolException) {
            ExceptionLogger.recordException(UploadWorkerProtocolException(exception))
        }

        return Result.failure(workDataOf("UPLOAD_WORKER_ERROR_KEY" to response.code))
    }

    /**
     * Gives the same indeterminate notification as the start of doWork, so it also needs the video
     * name input.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val videoName = inputData.getString("UPLOAD_WORKER_VIDEO_NAME_KEY") ?: throw createParamException("Video Name")

        return createForegroundInfo(progress = 0, title = videoName, indeterminate = true)
    }

    private fun createForegroundInfo(progress: Int, title: String, indeterminate: Boolean): ForegroundInfo {
        val notification: Notification = notificationFactory.createProgressNotification(title, progress, indeterminate)

        // On API 29 and later the foreground work is typed as data sync. Older versions use the
        // constructor without a type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                notificationId.value,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(
                notificationId.value,
                notification
            )
        }
    }

    /**
     * The type marks the logged error as coming from this worker. cause returns the wrapped
     * exception, and no message is set.
     */
    class UploadWorkerProtocolException(
        private val protocolCause: ProtocolException
    ) : Exception() {
        override val cause: Throwable? get() = protocolCause
    }
}
