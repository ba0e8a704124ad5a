/*
 * Declares a Ktorfit GET request for one video's end-screen data. The id goes into the path, and
 * the query fixes limit=0.
 */
package ru.renritec.player.plugin.renritec.video.data.datasource

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import ru.renritec.player.plugin.renritec.video.model.EndScreenNextVideoResponse

internal interface EndScreenNextVideoDataSource {

    @GET("api/v2/video/end-screen/{video_id}/?limit=0")
    suspend fun getNextVideo(
        @Path("video_id") videoId: String,
    ): EndScreenNextVideoResponse
}
