package ru.renritec.adsdk.banner.core.banner_rule.fetcher.datasource.internal

import io.f_2
import io.j
import io.u_2
import io.y_2
import retrofit2.z0_2
import ru.renritec.adsdk.banner.core.banner_rule.fetcher.datasource.model.BannerRulesDTO

/**
 * Like the banner call, but it also takes a map of query parameters for each request.
 */
internal interface BannerRulesApi {

    @f_2
    suspend fun getBannerRules(
        @y_2 url: String,
        @j headers: Map<String, String>,
        @u_2 queries: Map<String, String>,
    ): z0_2<BannerRulesDTO>
}
