/*
 * Declares the Retrofit endpoints for TV categories, broadcast info and a channel's TV program.
 * Each suspend method issues one GET and returns the decoded response. Annotated paths resolve
 * against the Retrofit base URL. Parameters become query strings or path segments.
 */
package unnamed

import ru.renritec.player.plugin.renritec.tv.programs.data.model.categories.CategoriesResponse
import ru.renritec.player.plugin.renritec.tv.programs.data.model.channels.BroadcastInfoResponse
import ru.renritec.player.plugin.renritec.tv.programs.data.model.programs.FullTvProgramResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

internal interface TvProgramApi {

    @GET("api/livestream/categories/")
    suspend fun getCategories(): CategoriesResponse

    @GET("api/v2/video/stream/tvbroadcastinfo/")
    suspend fun getBroadcastInfo(
        @Query("category") categoryId: Int,
        @Query("video_id") activeVideoId: String,
        @Query("client") client: String,
        @Query("tvprogramm") tvProgramm: Boolean,
    ): BroadcastInfoResponse

    /**
     * videoId fills the path segment. programDate and client are sent as query parameters.
     */
    @GET("pangolin/api/tv/tvprogram/{videoId}")
    suspend fun getTvProgram(
        @Path("videoId") videoId: String,
        @Query("programDate") programDate: String,
        @Query("client") client: String,
    ): FullTvProgramResponse

    @GET
    suspend fun getBroadcastInfoByUrl(
        @Url url: String,
        @Query("client") client: String,
        @Query("tvprogramm") tvProgramm: Boolean,
    ): BroadcastInfoResponse
}
