/*
 * Sends fire-and-forget tracking requests for banner rule events. trackEvent returns at once, and
 * the HTTP call runs on a background coroutine. Empty URLs are rejected before anything is
 * launched. Otherwise a GET or a bodiless POST is built from the request type and executed
 * synchronously on the IO pool. Its outcome, or any exception, is only logged and never reported
 * back to the caller.
 */
package ru.renritec.adsdk.banner.internal.analytics.rules

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import logging.AdLoggerProvider

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.EMPTY_REQUEST

import ru.renritec.adsdk.banner.internal.analytics.banners.error.ErrorLogger

/**
 * Трекинг событий баннера
 */
@Suppress("TooGenericExceptionCaught")
internal class BannerRulesEventGatewayImpl(
    private val httpClient: OkHttpClient,
) : BannerRulesEventGateway {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later events can still
     * be sent. Nothing here cancels the scope, so requests outlive whoever called trackEvent.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun trackEvent(
        url: String,
        trigger: String,
        requestType: BannerRulesEventGateway.RequestType
    ) {
        // An empty URL is logged under its trigger name and no request is launched.
        if (url.isEmpty()) {
            ErrorLogger.log(
                "BannerRulesEventGateway : ",
                "[$trigger] - пустой url, не трекаю",
                AdLoggerProvider.logger,
                "AdSDK[Banner]"
            )
            return
        }
        scope.launch {
            try {
                val request = when (requestType) {
                    BannerRulesEventGateway.RequestType.GET -> Request.Builder()
                        .url(url)
                        .build()

                    // OkHttp needs a body for POST, so the empty request body is passed.
                    BannerRulesEventGateway.RequestType.POST -> Request.Builder()
                        .url(url)
                        .post(EMPTY_REQUEST)
                        .build()
                }

                // use closes the response so the connection is released. Any status outside
                // 200..299 is only logged with its code.
                httpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        AdLoggerProvider.logger.d(
                            "AdSDK[Banner]",
                            "BannerRulesEventGateway : event $trigger tracked Ok"
                        )
                    } else {
                        AdLoggerProvider.logger.d(
                            "AdSDK[Banner]",
                            "BannerRulesEventGateway : event $trigger tracked ERROR code: ${response.code}"
                        )
                    }
                }
            } catch (throwable: Exception) {
                // Errors such as an invalid URL thrown by Request.Builder.url, or an IOException
                // from execute, are logged here and not rethrown.
                ErrorLogger.log(
                    "BannerRulesEventGateway : ",
                    "event $trigger tracked ERROR: ${throwable.message}",
                    AdLoggerProvider.logger,
                    "AdSDK[Banner]"
                )
            }
        }
    }
}
