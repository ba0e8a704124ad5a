/*
 * Declares a Ktorfit GET request that loads the end-screen next video for one video id.
 */
package ru.renritec.multiplatform.shared.video.nextvideo.data.api

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import ru.renritec.multiplatform.shared.video.nextvideo.data.api.response.NextVideoResponse

interface NextVideoApi {

    /**
     * The id fills the path segment, and every call sends the fixed query limit=0.
     */
    @GET("api/v2/video/end-screen/{video_id}/?limit=0")
    suspend fun getNextVideo(
        @Path("video_id") videoId: String,
    ): NextVideoResponse

}
