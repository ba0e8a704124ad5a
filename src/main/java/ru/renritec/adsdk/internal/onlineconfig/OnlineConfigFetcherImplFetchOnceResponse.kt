/*
 * Fetches the online config once, synchronously, and returns the Retrofit response, or null when
 * the call throws.
 */
package ru.renritec.adsdk.internal.onlineconfig

import logging.AdSdkLog as LogProvider
import configmodel.OnlineConfig
import ru.renritec.adsdk.banner.internal.banner.datasource.BannerLogger
import retrofit2.Response

/**
 * Blocks the caller's thread because execute is synchronous; HTTP error statuses still come back
 * as a Response, and only a thrown exception is reported to analytics with the first 100
 * characters of its message, logged, and turned into null.
 */
internal suspend fun OnlineConfigFetcherImpl.fetchOnceResponse(): Response<OnlineConfig>? {
    val response = runCatching {
        api.getConfig(
            platform = "android",
            platformVersion = "android_4.0.4",
        ).execute()
    }.getOrElse { error ->
        analytics.value.reportError(
            title = "Ошибка получения онлайн-конфига",
            stacktrace = error.message?.take(100),
        )
        BannerLogger.log(
            "OnlineConfigFetcher : ",
            "Ошибка получения онлайн-конфига: $error",
            LogProvider.logger(),
            "AdSDK",
        )
        return null
    }
    return response
}
