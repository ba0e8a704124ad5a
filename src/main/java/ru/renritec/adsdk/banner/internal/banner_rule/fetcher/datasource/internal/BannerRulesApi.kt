/*
 * Declares a Retrofit GET endpoint for banner rules, with URL, headers and query parameters all
 * supplied per call; the raw Response wraps BannerRulesDTO.
 */
package ru.renritec.adsdk.banner.internal.banner_rule.fetcher.datasource.internal

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import ru.renritec.adsdk.banner.core.banner_rule.fetcher.datasource.model.BannerRulesDTO

internal interface BannerRulesApi {
    @GET
    suspend fun getBannerRules(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queries: Map<String, String>,
    ): Response<BannerRulesDTO>
}
