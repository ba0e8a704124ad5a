/*
 * Fetches a banner description over HTTP and parses the JSON into BannerResponse, returning null
 * in place of any failure. getHtmlBanner switches to the IO dispatcher and caps the whole request
 * with a timeout. It adds a feature-flag header when the debug flag is set, runs the call
 * synchronously, then checks the status, the body and the parse result in turn. Every failure path
 * is logged and collapsed to null: a non-2xx code, a missing body, an empty parse, a timeout, a
 * cancellation, a network error or any other exception. Callers therefore cannot tell these causes
 * apart from the return value.
 */
package ru.renritec.adsdk.banner.internal.banner.datasource

import com.google.gson.Gson

import config.DebugFlags

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import logging.AdLoggerProvider

import okhttp3.OkHttpClient
import okhttp3.Request

import ru.renritec.adsdk.banner.internal.analytics.banners.error.ErrorLogger
import ru.renritec.adsdk.banner.internal.banner.datasource.model.BannerResponse

/**
 * Источник данных по баннерам.
 */
@Suppress("TooGenericExceptionCaught")
internal class BannerDataSourceImpl(
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
) : BannerDataSource {

    /**
     * Read once at construction, so changing DebugFlags later has no effect on an existing
     * instance.
     */
    private val featureFlagEnabled: Boolean = DebugFlags.enableFeatureFlags
    private val requestDispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun getHtmlBanner(url: String, timeoutMs: Long): BannerResponse? {
        return withContext(requestDispatcher) {
            try {
                // timeoutMs covers building the request, executing it and parsing the result. When
                // it expires, withTimeout throws TimeoutCancellationException, which is handled
                // below.
                withTimeout(timeoutMs) {
                    // The header value is a fixed JSON string, sent only when featureFlagEnabled
                    // is true. Otherwise no header is added.
                    val featureFlagHeader = if (featureFlagEnabled) {
                        "{\"feature_flag\":[\"enable_test\"]}"
                    } else {
                        null
                    }
                    val request = Request.Builder()
                        .url(url)
                        .get()
                        .apply {
                            featureFlagHeader?.let {
                                addHeader("X-FeatureFlag", it)
                            }
                        }
                        .build()

                    AdLoggerProvider.logger.i("AdSDK[Banner]", "BannerDataSource : запрашиваю banner...")
                    // use closes the response after the body is read. A status outside 200..299,
                    // for example 404, yields null without reading the body.
                    okHttpClient.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) {
                            AdLoggerProvider.logger.w(
                                "AdSDK[Banner]",
                                "BannerDataSource : сетевой запрос banner не успешен, код ответа: ${response.code}"
                            )
                            null
                        } else {
                            // string() reads the whole body into memory. The null branch covers a
                            // response that has no body.
                            val body = response.body?.string()
                            if (body == null) {
                                AdLoggerProvider.logger.w(
                                    "AdSDK[Banner]",
                                    "BannerDataSource : ответ на сетевой запрос banner пустой"
                                )
                                null
                            } else {
                                // Gson returns null for an empty body, and the elvis branch logs
                                // that case and turns it into null. Malformed JSON throws instead
                                // and reaches the generic Exception catch.
                                gson.fromJson(body, BannerResponse::class.java)
                                    ?.also {
                                        AdLoggerProvider.logger.d(
                                            "AdSDK[Banner]",
                                            "BannerDataSource : banner получен успешно"
                                        )
                                    }
                                    ?: AdLoggerProvider.logger.w(
                                        "AdSDK[Banner]",
                                        "BannerDataSource : объект ответа banner пуст"
                                    ).let { null }
                            }
                        }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // This catch must stay ahead of the CancellationException catch.
                // TimeoutCancellationException is a subclass of it and would otherwise be logged
                // as a cancellation.
                AdLoggerProvider.logger.w("AdSDK[Banner]", "BannerDataSource : таймаут получения баннера")
                null
            } catch (e: CancellationException) {
                // Cancellation of the calling coroutine is also turned into null instead of being
                // rethrown.
                AdLoggerProvider.logger.w("AdSDK[Banner]", "BannerDataSource : получение баннера отменено")
                null
            } catch (e: IOException) {
                // IOException covers connection, DNS and read failures from execute or string().
                ErrorLogger.log(
                    "BannerDataSource : ",
                    "сетевая ошибка получения баннера : $e",
                    AdLoggerProvider.logger,
                    "AdSDK[Banner]"
                )
                null
            } catch (e: Exception) {
                // Anything else, such as an invalid URL or a JSON syntax error, is logged the same
                // way and also gives null.
                ErrorLogger.log(
                    "BannerDataSource : ",
                    "ошибка получения баннера : $e",
                    AdLoggerProvider.logger,
                    "AdSDK[Banner]"
                )
                null
            }
        }
    }
}
