/*
 * Reports a VAST error by sending a GET request to each error URL after putting the error code
 * into it. trackErrors returns at once because each URL gets its own coroutine on the injected
 * dispatcher. Results are only logged, never returned to the caller. All requests share one scope
 * held for the life of this object.
 */
package ru.renritec.adsdk.backend.service.vast.gateway.error

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.adsdk.backend.service.vast.gateway.error.model.VastErrorCode
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.network.GetHttpClient

class VastErrorGatewayImpl(
    private val getHttpClient: GetHttpClient,
    emitDispatcher: CoroutineDispatcher,
    private val errorCodePlaceholder: String
) : VastErrorGateway {

    /**
     * SupervisorJob keeps one failed request from cancelling the others or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + emitDispatcher) // use separated job for each new request

    companion object {}

    override fun trackErrors(urls: Collection<String>, errorCode: VastErrorCode) {
        // With no URLs nothing is sent, and only a debug line is logged.
        if (urls.isEmpty()) {
            AdSdkLogger.d("VastErrorGateway", "не найдено url для трекинга ошибки " + errorCode)
            return
        }

        urls.forEachIndexed { index, urlTemplate ->
            scope.launch {
                // Replacement ignores case, so placeholder [ERRORCODE] also matches e=[errorcode];
                // the inserted text is the code's toString().
                val url = urlTemplate.replace(errorCodePlaceholder, errorCode.toString(), true)
                // This blocking call runs on a dispatcher thread, not the caller's thread.
                val result = getHttpClient.callGetRequestBlocking(url)

                // Log counters are one-based, so the second of three URLs logs [2/3].
                result.onSuccess { body ->
                    AdSdkLogger.v("VastErrorGateway", "[${index + 1}/${urls.size}] error ($errorCode) tracked OK")
                }

                // A failure is only logged as a warning and is not retried.
                result.onFailure { t ->
                    AdSdkLogger.w("VastErrorGateway", "[${index + 1}/${urls.size}] error ($errorCode) tracked ERROR: $t")
                }

            }
        }
    }
}
