/*
 * Retrofit interface for fetching VAST XML by GET, with the full URL and headers passed on each
 * call. It returns the raw Response, so callers can check the status code as well as the body.
 */
package ru.renritec.adsdk.common.vast.internal.fetch.datasource.internal

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import ru.renritec.adsdk.common.vast.internal.fetch.datasource.model.VastXML

/**
 * интерфейс запроса к вастам обернкам
 */
internal interface VastApi {
    @GET
    suspend fun getVastXml(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<VastXML>
}
