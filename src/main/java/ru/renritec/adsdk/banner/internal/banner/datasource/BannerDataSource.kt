package ru.renritec.adsdk.banner.internal.banner.datasource

import ru.renritec.adsdk.banner.internal.banner.datasource.model.BannerResponse

/**
 * Loads an HTML banner's response from its url (written from its implementation).
 */
internal interface BannerDataSource {
    suspend fun getHtmlBanner(url: String, timeoutMs: Long): BannerResponse?
}
