/*
 * Reports a VAST event by sending a blocking GET to each tracking URL as given, with no
 * placeholder substitution. trackEvents returns at once and sends the requests from a coroutine in
 * the class's own scope. Within one call the URLs are requested in collection order, and each
 * outcome is logged with its position.
 */
package ru.renritec.adsdk.video.backend.service.vast.gateway.event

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
 * Реализация слоя Gateway для отправки событий на VAST трекинг URL.
 */
class VastEventGatewayImpl(
    private val getHttpClient: HttpClient2
) : VastEventGateway {
    private val emitDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Only one coroutine runs here at a time. The network work itself is switched to
     * emitDispatcher.
     */
    private val handleDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(parallelism = 1)
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    override fun trackEvents(event: String, urls: Collection<String>) {
        // With no URLs, an error is logged and nothing is launched.
        if (urls.isEmpty()) {
            ErrorLogger.log("VastEventGateway : ", "не найдено url для трекинга ивента $event", AdSdkLog.logger(), "AdSDK[Video]")
            return
        }

        scope.launch(handleDispatcher) {
            // Each request finishes before the next starts, because withContext suspends until it
            // returns.
            urls.forEachIndexed { index, url ->
                withContext(emitDispatcher) {
                    this@VastEventGatewayImpl.getHttpClient.callGetRequestBlocking(url).onSuccess {
                        ErrorLogger.log("VastEventGateway : ", "[${index + 1}/${urls.size}] event ($event) tracked OK", AdSdkLog.logger(), "AdSDK[Video]")
                    }.onFailure {
                        // A failure is logged and the remaining URLs are still requested.
                        BannerLogger.log("VastEventGateway : ", "[${index + 1}/${urls.size}] event ($event) tracked ERROR: $it", AdSdkLog.logger(), "AdSDK[Video]")
                    }
                }
            }
        }
    }
}
