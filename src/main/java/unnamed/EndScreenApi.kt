/*
 * Retrofit interface that fetches next-video end-screen data for a video ID, with limit=0 fixed.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Path
import ru.renritec.player.plugin.renritec.video.model.EndScreenNextVideoResponse

internal interface EndScreenApi {

    @GET("api/v2/video/end-screen/{video_id}/?limit=0")
    suspend fun fetchEndScreenNextVideo(
        @Path("video_id") videoId: String,
    ): EndScreenNextVideoResponse
}
