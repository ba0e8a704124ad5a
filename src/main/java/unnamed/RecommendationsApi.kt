package unnamed

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Query
import de.jensklingenberg.ktorfit.http.Url
import ru.renritec.tv.feature.recommendations.RecomsResponse

/** The TV recommendations feed; its path comes from the remote config. */
interface RecommendationsApi {

    @GET
    suspend fun loadRecommendations(
        @Url recommendationsPath: String,
        @Query("limit") limit: Int,
    ): RecomsResponse
}
