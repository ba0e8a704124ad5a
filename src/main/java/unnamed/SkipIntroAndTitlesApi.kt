/*
 * Ktorfit interface for fetching a video's skip-intro and titles annotation response.
 */
package unnamed

import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations.AwaitConnection
import ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource.annotations.PangolinSource
import ru.renritec.multiplatform.shared.skipintroandtitles.SkipIntroAndTitlesResponse
import de.jensklingenberg.ktorfit.http.GET as Endpoint
import de.jensklingenberg.ktorfit.http.Path as PathParam
import de.jensklingenberg.ktorfit.http.Query as QueryParam

internal interface SkipIntroAndTitlesApi {
    /**
     * Issues GET video/{id}/annotation, putting videoId into the path and sending featureUseCount
     * and author_id as query parameters. It is also marked with the AwaitConnection and
     * PangolinSource plugin annotations.
     */
    @AwaitConnection
    @PangolinSource
    @Endpoint("video/{id}/annotation")
    suspend fun fetchSkipIntroAndTitles(
        @PathParam("id") videoId: String,
        @QueryParam("featureUseCount") featureUseCount: Int,
        @QueryParam("author_id") authorId: Int
    ): SkipIntroAndTitlesResponse
}
