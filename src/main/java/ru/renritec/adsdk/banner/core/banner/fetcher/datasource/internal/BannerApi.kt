/*
 * Declares a Retrofit GET call whose full address and headers come from the caller, returning the
 * raw Response around a BannerDTO.
 */
package ru.renritec.adsdk.banner.core.banner.fetcher.datasource.internal

import retrofit2.http.GET as f_2
import retrofit2.http.HeaderMap as j
import retrofit2.http.Url as y_2
import retrofit2.Response as z0_2
import ru.renritec.adsdk.banner.core.banner.fetcher.datasource.model.BannerDTO

internal interface BannerApi {

    /**
     * A non-success HTTP status does not throw; callers must check the Response.
     */
    @f_2
    suspend fun getBanner(
        @y_2 url: String,
        @j headers: Map<String, String>,
    ): z0_2<BannerDTO>
}
