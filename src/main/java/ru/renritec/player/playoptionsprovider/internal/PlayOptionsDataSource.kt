/*
 * Declares a Ktorfit GET endpoint that fetches play options for one video. The video id goes in
 * the path, and version, client and capability values go in as query parameters. The raw network
 * response is returned for the caller to parse.
 */
package ru.renritec.player.playoptionsprovider.internal

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse

internal interface PlayOptionsDataSource {

    @GET("api/play/options/{videoId}")
    suspend fun getPlayOptionsResponse(
        @Path("videoId") videoId: String,
        @Query("pver") pver: String,
        @Query("p") pepper: String,
        @Query("referer") referer: String,
        @Query("ver") ver: String,
        @Query("vr_ver") vrVer: String,
        @Query("av1") av1: Int,
        @Query("mq") maxQuality: String?,
        @Query("ac_client") client: String,
        @Query("ad_ver") adVer: String = "v2",
    ): NetworkClientResponse
}
