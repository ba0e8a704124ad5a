/*
 * Sends VAST tracking events as fire-and-forget HTTP GET requests, one coroutine per URL, on a
 * private scope bound to the supplied dispatcher. trackEvents returns at once, and the requests
 * run later without being awaited. Each result is only logged and never retried.
 */
package ru.renritec.adsdk.backend.service.vast.gateway.event

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.adsdk.backend.service.vast.model.VastTrackingEvent
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.network.GetHttpClient

internal class VastEventGatewayImpl(
    private val getHttpClient: GetHttpClient,
    emitDispatcher: CoroutineDispatcher,
) : VastEventGateway {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later trackEvents calls
     * can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + emitDispatcher)

    override fun trackEvents(urls: Collection<String>, event: VastTrackingEvent) {
        // An empty collection sends nothing and only logs at debug level.
        if (urls.isEmpty()) {
            AdSdkLogger.d(TAG, "не найдено url для трекинга ивента ${event.toString()}")
            return
        }
        // The logged position is index + 1 over the total, so the second of three URLs logs as
        // [2/3].
        urls.forEachIndexed { index, url ->
            scope.launch {
                // The blocking call runs inside the coroutine on emitDispatcher, not on the
                // caller's thread.
                getHttpClient.callGetRequestBlocking(url).apply {
                    if (isSuccess) {
                        AdSdkLogger.d(TAG, "[${index + 1}/${urls.size}] event (${event.toString()})  tracked OK")
                    }
                    // A failed request is logged as a warning with its exception.
                    exceptionOrNull()?.let { e ->
                        AdSdkLogger.w(TAG, "[${index + 1}/${urls.size}] event (${event.toString()}) tracked ERROR: $e")
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "VastEventGateway"
    }
}
