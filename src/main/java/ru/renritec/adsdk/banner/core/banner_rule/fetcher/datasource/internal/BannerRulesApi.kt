/*
 * Declares a Retrofit GET call that fetches BannerRulesDTO from a caller-given address, with
 * per-call headers and query parameters.
 */
package ru.renritec.adsdk.banner.core.banner_rule.fetcher.datasource.internal

import retrofit2.http.GET as f_2
import retrofit2.http.HeaderMap as j
import retrofit2.http.QueryMap as u_2
import retrofit2.http.Url as y_2
import retrofit2.Response as z0_2
import ru.renritec.adsdk.banner.core.banner_rule.fetcher.datasource.model.BannerRulesDTO

internal interface BannerRulesApi {

    /**
     * Each queries entry becomes one query parameter, added to whatever the url string already
     * carries.
     */
    @f_2
    suspend fun getBannerRules(
        @y_2 url: String,
        @j headers: Map<String, String>,
        @u_2 queries: Map<String, String>,
    ): z0_2<BannerRulesDTO>
}
