package ru.renritec.main.feature.videouploader.repository

import android.content.Context
import android.net.Uri
import androidx.work.WorkManager
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.renritec.main.feature.videouploader.api.UploadState
import ru.renritec.main.feature.videouploader.api.UploadVideoConfigProvider
import ru.renritec.main.feature.videouploader.api.UploadVideoInfo
import ru.renritec.main.feature.videouploader.utils.executeSuspended
import ru.renritec.main.feature.videouploader.utils.getInputStream
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtUploadVideoRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtUploadVideoResponse

/** Sends a picked video file to the upload endpoint of its session. */
internal class UploadRepository(
    private val context: Context,
    private val executor: RtNetworkExecutor,
    private val configProvider: UploadVideoConfigProvider,
) {

    /** Progress in percent while the file is sent; the last state carries the server's response. */
    data class UploadProgressState(val progress: Int, val response: RtUploadVideoResponse? = null)

    /** The uploads by video id (each one's worker is unique work named by the id): what is uploaded and its states. */
    val uploads = ConcurrentHashMap<String, Pair<UploadVideoInfo, Flow<UploadState>>>()

    /** Cancels the upload worker of video [videoId] and drops the upload. */
    fun cancelUpload(videoId: String) {
        WorkManager.getInstance(context).cancelUniqueWork(videoId)
        uploads.remove(videoId)
    }

    /** Forgets the uploads tracked so far, so the next upload starts a fresh list; their workers run on. */
    fun startNewUpload() {
        uploads.clear()
    }

    fun upload(sessionId: String, videoUrl: String): Flow<UploadProgressState> = callbackFlow {
        // The request sends a file, so the picked content is copied into the cache first.
        val file = File.createTempFile("upload", null, context.cacheDir)
        try {
            context.contentResolver.getInputStream(Uri.parse(videoUrl), 0).use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            val request = RtUploadVideoRequest(file, sessionId, configProvider.uploadEndpoint) { percent ->
                trySend(UploadProgressState(percent))
            }
            val response = executor.executeSuspended(request)
            send(UploadProgressState(if (response.isSuccess()) 100 else 0, response))
        } finally {
            file.delete()
        }
        awaitClose()
    }
}
