// The error handling of RemoteSourceLoader's requests; written from its callers.
package unnamed

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.mutliplatform.core.networkclient.runtime.toNetworkClientException

object ApiErrors {
    /**
     * Throws for a response whose status is not a success: a ClientException for 4xx, a
     * ServerException otherwise. A null response passes.
     */
    fun ensureSuccess(response: NetworkClientResponse?) {
        val status = response?.status ?: return
        if (status.isSuccess) return
        val message = "${status.value} ${status.description}"
        throw if (status.value in 400..499) {
            NetworkClientException.ClientException(response, message, null)
        } else {
            NetworkClientException.ServerException(response, message)
        }
    }

    /** A NetworkClientException as it is; anything else wrapped in a NetworkException. */
    fun map(cause: Throwable): Throwable = cause.toNetworkClientException()
}
