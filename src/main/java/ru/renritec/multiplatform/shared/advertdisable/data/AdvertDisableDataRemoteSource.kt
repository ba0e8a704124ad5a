/*
 * Ktorfit declaration of the GET request for advert-disable information; Ktorfit generates the
 * client from these annotations.
 */
package ru.renritec.multiplatform.shared.advertdisable.data

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Query
import ru.renritec.multiplatform.shared.advertdisable.data.response.AdvertDisableResponse

/**
 * Удаленный источник данных для получения информации об отключении рекламы.
 */
interface AdvertDisableDataRemoteSource {

    /**
     * The path is relative to the Ktorfit base URL, and both ids go out as the video_id and
     * author_id query parameters.
     */
    @GET("features/advert-disable")
    suspend fun getAdvertDisable(
        @Query("video_id") videoId: String,
        @Query("author_id") authorId: String,
    ): AdvertDisableResponse
}
