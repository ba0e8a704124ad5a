/*
 * Ktorfit API with one GET request, video/{videoId} plus a pepper query parameter, decoded into
 * PlayInfo relative to the Ktorfit base URL.
 */
package ru.renritec.player.playinfoprovider.internal

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

import ru.renritec.player.playinfoprovider.PlayInfo

internal interface PlayInfoDataSource {
    @GET("video/{videoId}")
    suspend fun getPlayInfo(
        @Path("videoId") videoId: String,
        @Query("pepper") pepper: String,
    ): PlayInfo
}
