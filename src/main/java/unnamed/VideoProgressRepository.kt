/*
 * Wraps VideoProgressApi calls in runCatching, so a thrown exception comes back as Result.failure
 * instead of propagating to the caller.
 */
package unnamed

import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.response.VideoProgressResponse
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInSec

class VideoProgressRepository internal constructor(
    internal val api: VideoProgressApi
) {

    suspend fun fetchVideoProgress(videoId: String) : Result<VideoProgressResponse> {
        return runCatching {
            // The current time in seconds is sent as a decimal string with the position request.
            val date = getSystemTimeInSec()
            val dateString = date.toString()
            api.getVideoPosition(videoId, dateString)
        }
    }


    suspend fun fetchVideoHistory() = runCatching {
        val response = api.getVideoHistory()
        // On success, the Result holds only the videoHistory field of the response.
        response.videoHistory
    }

}
