/*
 * Declares a Retrofit GET endpoint that fetches one banner as BannerDTO from a full URL passed per
 * call, with caller-supplied headers.
 */
package ru.renritec.adsdk.banner.internal.banner.fetcher.datasource.internal

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import ru.renritec.adsdk.banner.internal.banner.fetcher.datasource.model.BannerDTO

internal interface BannerApi {
    @GET
    suspend fun getBanner(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<BannerDTO>
}
