/*
 * Runs a request once and passes the outcome to the provider's callback. On failure it logs the
 * exception. Host-lookup, timeout and connection errors are retried: immediately through the
 * provider if the network monitor reports a connection, otherwise after waiting for the network.
 * Any other exception goes to the callback with a null result.
 */
package unnamed

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import ru.ralveto.sdk.businesslayer.AbstractRequest
import ru.ralveto.sdk.businesslayer.GidProvider
import ru.ralveto.sdk.log.GidLogger

class RetryRequestLambda<T>(
    private val provider: GidProvider,
    private val onResult: (T?, Throwable?) -> Unit,
    private val request: AbstractRequest<T>,
) {
    suspend operator fun invoke() {
        try {
            val result = request.execute()
            provider.invokeCallback(onResult, result, null)

        } catch (exception: Throwable) {
            val networkStateObserver = NetworkMonitor()
            GidLogger.e(
                "Exception while performing executeWithRetry method",
                exception
            )
            when (exception) {
                is UnknownHostException, is SocketTimeoutException, is ConnectException -> {
                    val isConnected = networkStateObserver.isConnected()
                    if (isConnected) provider.execute(request, onResult)
                    else provider.waitForNetworkAndExecute(
                        networkStateObserver,
                        request,
                        onResult
                    )
                }

                else -> provider.invokeCallback(onResult, null, exception)
            }
        }
    }
}
