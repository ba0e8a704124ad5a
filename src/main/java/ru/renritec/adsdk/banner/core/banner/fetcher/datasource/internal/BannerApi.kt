package ru.renritec.adsdk.banner.core.banner.fetcher.datasource.internal

import io.f_2
import io.j
import io.y_2
import retrofit2.z0_2
import ru.renritec.adsdk.banner.core.banner.fetcher.datasource.model.BannerDTO

/**
 * The caller supplies the full address and the headers on every call.
 */
internal interface BannerApi {

    @f_2
    suspend fun getBanner(
        @y_2 url: String,
        @j headers: Map<String, String>,
    ): z0_2<BannerDTO>
}
