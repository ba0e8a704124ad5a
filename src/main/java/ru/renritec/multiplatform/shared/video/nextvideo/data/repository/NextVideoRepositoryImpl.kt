/*
 * Calls NextVideoApi and returns only the response's nullable nextVideo, so a successful Result
 * may hold null.
 */
package ru.renritec.multiplatform.shared.video.nextvideo.data.repository

import ru.renritec.multiplatform.shared.video.nextvideo.data.api.NextVideoApi
import ru.renritec.multiplatform.shared.video.nextvideo.models.NextVideo

internal class NextVideoRepositoryImpl(
    private val dataSource: NextVideoApi,
) : NextVideoRepository {
    override suspend fun getNextVideo(videoId: String): Result<NextVideo?> {
        // Any exception thrown by the request or deserialization becomes a failed Result instead
        // of reaching the caller.
        return runCatching {
            dataSource.getNextVideo(videoId).nextVideo
        }
    }
}
