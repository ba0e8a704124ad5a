package ru.renritec.main.feature.videouploader.utils

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.renritec.main.feature.videouploader.api.UploadVideoInfo
import ru.renritec.main.feature.videouploader.notifications.UploadVideoNotificationManager

/** Shows the progress of the uploads in [uploadStore] in their notifications, in [scope], which outlives a worker. */
internal class UploadProgressTracker(
    val scope: CoroutineScope,
    val uploadStore: UploadStore,
    private val notificationManager: UploadVideoNotificationManager,
) {

    /** Uploads by video id: what is uploaded and its progress in percent. */
    class UploadStore {
        val uploads = ConcurrentHashMap<String, Pair<UploadVideoInfo, Flow<Int>>>()
    }

    fun onProgress(videoId: String, title: String, progress: Int) {
        notificationManager.showNotification(
            videoId.hashCode(),
            notificationManager.notificationFactory.createProgressNotification(title, progress, indeterminate = false),
        )
    }
}
