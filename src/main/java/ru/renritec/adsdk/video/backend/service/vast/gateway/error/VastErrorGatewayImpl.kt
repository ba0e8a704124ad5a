/*
 * Sends a VAST error code to every tracking URL template by putting the code in place of
 * "[ERRORCODE]" and issuing a blocking GET for each result. trackErrors returns at once and does
 * the sending in a coroutine launched in the class's own scope. Within one call the URLs are
 * requested one after another, in collection order, and each outcome is logged with its position
 * in the batch.
 */
package ru.renritec.adsdk.video.backend.service.vast.gateway.error

import ru.renritec.adsdk.common.network.GetHttpClient as HttpClient2
import logging.AdSdkLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.adsdk.banner.internal.analytics.banners.error.ErrorLogger
import ru.renritec.adsdk.banner.internal.banner.datasource.BannerLogger

/**
 * Реализация слоя Gateway для отправки ошибок на VAST трекинг URL.
 */
class VastErrorGatewayImpl(
    private val getHttpClient: HttpClient2
) : VastErrorGateway {
    private val emitDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * At most one coroutine runs on this dispatcher at a time, and it only drives the loop. The
     * network calls move to emitDispatcher.
     */
    private val handleDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(parallelism = 1)
    /**
     * Because of the SupervisorJob, a failing tracking coroutine does not cancel the scope or
     * other tracking coroutines.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    override fun trackErrors(errorCode: Int, urls: Collection<String>) {
        // An empty collection is logged as an error and no coroutine is launched.
        if (urls.isEmpty()) {
            ErrorLogger.log("VastErrorGateway : ", "не найдено url для трекинга ошибки $errorCode", AdSdkLog.logger(), "AdSDK[Video]")
            return
        }

        scope.launch(handleDispatcher) {
            // withContext suspends until the request finishes, so each URL is requested only after
            // the previous one. With three URLs the logs read [1/3], [2/3], [3/3].
            urls.forEachIndexed { index, urlTemplate ->
                withContext(emitDispatcher) {
                    // Подставляем код ошибки в шаблон ссылки
                    val url = urlTemplate.replace(oldValue = "[ERRORCODE]", newValue = errorCode.toString())
                    // Every occurrence of the placeholder is replaced, so code 405 turns
                    // "...?e=[ERRORCODE]" into "...?e=405". A template without the placeholder is
                    // sent unchanged.
                    val result = getHttpClient.callGetRequestBlocking(url)
                    // A failed request is only logged, and the loop goes on to the next URL.
                    result.onSuccess {
                        AdSdkLog.logger().d("AdSDK[Video]", "VastErrorGateway : " + "[${index + 1}/${urls.size}] error ($errorCode) tracked OK")
                    }.onFailure { error ->
                        BannerLogger.log("VastErrorGateway : ", "[${index + 1}/${urls.size}] error ($errorCode) tracked ERROR: $error", AdSdkLog.logger(), "AdSDK[Video]")
                    }
                }
            }
        }
    }
}
