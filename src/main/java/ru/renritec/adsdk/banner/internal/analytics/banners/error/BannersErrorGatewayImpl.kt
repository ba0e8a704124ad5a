/*
 * Reports a banner error by sending a GET request to each tracking URL, with the error code first
 * turned into a numeric string and placed into every URL. The call returns at once, since each
 * request runs in its own coroutine on the IO dispatcher, and outcomes only go to the log.
 */
package ru.renritec.adsdk.banner.internal.analytics.banners.error

import errorcode.matches
import errorcode.normalize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AdLoggerProvider
import okhttp3.OkHttpClient
import okhttp3.Request

internal class BannersErrorGatewayImpl(
    private val httpClient: OkHttpClient
) : BannersErrorGateway {
    /**
     * SupervisorJob keeps one failed request coroutine from cancelling the scope and the other
     * requests running in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override fun trackError(
        errorCode: String?,
        urls: Set<String>?
    ) {
        // A null code or a null or empty URL set sends nothing and only logs; past this check both
        // values are smart-cast to non-null.
        if (errorCode == null || urls.isNullOrEmpty()) {
            AdLoggerProvider.logger.e(
                tag = "AdSDK[Banner]",
                msg = "BannersErrorGateway : " + "[${errorCode?.normalize() ?: "null"}] : нет урлов, не трекаю",
                throwable = null
            )
            return
        }

        // Example: "NO_AD" yields "604", so a URL ending in code=[ERRORCODE] is requested as
        // code=604.
        val errorStr = when {
            errorCode.matches("GENERAL_ERROR") -> "600"
            errorCode.matches("PARSE_ERROR") -> "601"
            errorCode.matches("RENDER_ERROR") -> "602"
            errorCode.matches("SIZE_MISMATCH_ERROR") -> "603"
            errorCode.matches("NO_AD") -> "604"
            else -> ""
        }

        for (url in urls) {
            // One coroutine per URL, so requests run concurrently and finish in no fixed order.
            scope.launch {
                try {
                    // The numeric code replaces the [ERRORCODE] macro in the tracking URL
                    val finalUrl = url.replace("[ERRORCODE]", errorStr)
                    // execute blocks the thread, which is why the scope uses Dispatchers.IO; use
                    // closes the response when the block ends.
                    httpClient.newCall(
                        Request.Builder()
                            .url(finalUrl)
                            .build()
                    )
                        .execute()
                        .use { response ->
                            if (response.isSuccessful) {
                                AdLoggerProvider.logger.d("AdSDK[Banner]", "BannersErrorGateway : " + "error ${errorCode.normalize()} tracked Ok")
                            } else {
                                // A non-success HTTP status is only logged at debug level and is
                                // not retried.
                                AdLoggerProvider.logger.d("AdSDK[Banner]", "BannersErrorGateway : " + "error \$${errorCode.normalize()} tracked ERROR code: ${response.code}")
                            }
                        }
                } catch (e: Exception) {
                    // Catches I/O failures and the exception Request.Builder.url throws for a
                    // malformed URL, so no failure reaches the caller.
                    AdLoggerProvider.logger.e(
                        tag = "AdSDK[Banner]",
                        msg = "BannersErrorGateway : " + "error \$${errorCode.normalize()} tracked ERROR: ${e.message}",
                        throwable = null
                    )
                }
            }
        }
    }
}
