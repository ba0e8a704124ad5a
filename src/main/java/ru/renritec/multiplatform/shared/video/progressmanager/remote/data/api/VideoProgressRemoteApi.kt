/*
 * Declares the Ktorfit HTTP contract for remote video progress: one GET returns a single video's
 * saved position, and the other returns the current watch history.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.response.VideoHistoryResponse
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.response.VideoProgressResponse

interface VideoProgressRemoteApi {

    /**
     * The t query value is a timestamp in seconds, already turned into a string by the caller.
     */
    @GET("api/video/position/{video_id}")
    suspend fun getProgress(
        @Path("video_id") videoId: String,
        @Query("t") currentTimestampInSec: String,
    ): VideoProgressResponse

    @GET("api/video/history/actual/")
    suspend fun getVideoHistory(): VideoHistoryResponse

}
