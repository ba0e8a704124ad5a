/*
 * Retrofit interface that downloads a VAST document and parses it into VastXML.
 */
package ru.renritec.adsdk.video_common_vast.internal.fetch.datasource.internal

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import ru.renritec.adsdk.video_common_vast.internal.fetch.datasource.model.VastXML

internal interface VastApi {

    @GET
    suspend fun getVastXml(@Url url: String, @HeaderMap headers: Map<String, String>): Response<VastXML>
}
