/*
 * Declares a Ktorfit GET endpoint that asks whether adverts are disabled for a video and author,
 * both sent as query parameters.
 */
package unnamed

import de.jensklingenberg.ktorfit.http.GET as qh5
import de.jensklingenberg.ktorfit.http.Query as cta
import ru.renritec.multiplatform.shared.advertdisable.data.response.AdvertDisableResponse

interface AdvertDisableApi {
    @qh5("features/advert-disable")
    suspend fun fetchAdvertDisable(
        @cta("video_id") videoId: String,
        @cta("author_id") authorId: String,
    ): AdvertDisableResponse
}
