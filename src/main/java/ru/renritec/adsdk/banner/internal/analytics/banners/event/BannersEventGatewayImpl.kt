/*
 * Reports a banner event by sending a GET request to every tracking URL as given, each in its own
 * coroutine on the IO dispatcher. The caller never waits, the trigger appears only in log
 * messages, and results are only logged.
 */
package ru.renritec.adsdk.banner.internal.analytics.banners.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AdLoggerProvider
import okhttp3.OkHttpClient
import okhttp3.Request

internal class BannersEventGatewayImpl(
    private val httpClient: OkHttpClient
) : BannersEventGateway {

    /**
     * SupervisorJob keeps a failing request from cancelling the sibling requests.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun trackEvent(
        trigger: String,
        urls: Set<String>?
    ) {
        // A null or empty URL set sends nothing and only logs the trigger.
        if (urls.isNullOrEmpty()) {
            AdLoggerProvider.logger.e(
                tag = "AdSDK[Banner]",
                message = "BannersEventGateway : " + "[${trigger}] : нет urls, не трекаю"
            )
            return
        }

        for (url in urls) {
            // Launches one coroutine per URL, so the requests run concurrently.
            scope.launch {
                try {
                    // execute blocks the thread, hence Dispatchers.IO; use closes the response
                    // afterwards.
                    httpClient.newCall(
                        Request.Builder()
                            .url(url)
                            .build()
                    )
                        .execute()
                        .use { response ->
                            if (response.isSuccessful) {
                                AdLoggerProvider.logger.d("AdSDK[Banner]", "BannersEventGateway : " + "event $trigger tracked Ok")
                            } else {
                                // A non-success status is logged at debug level only, with no
                                // retry.
                                AdLoggerProvider.logger.d("AdSDK[Banner]", "BannersEventGateway : " + "event $trigger tracked ERROR code: ${response.code}")
                            }
                        }
                } catch (e: Exception) {
                    // Malformed URLs and network failures end here, so nothing is rethrown to the
                    // caller.
                    AdLoggerProvider.logger.e(
                        tag = "AdSDK[Banner]",
                        message = "BannersEventGateway : " + "event $trigger tracked ERROR: ${e.message}"
                    )
                }
            }
        }
    }
}
