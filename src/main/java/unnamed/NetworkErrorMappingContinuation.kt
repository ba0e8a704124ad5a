package unnamed

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

/**
 * Maps a network client error to a typed exception.
 *
 * @param t Error thrown by network request.
 * @return Never returns a value and always rethrows mapped exception.
 */
internal class NetworkErrorMappingContinuation(
    private val t: Throwable,
) {
    suspend fun map(): Nothing {
        val networkClientException = t as? NetworkClientException
        // Anything that is not a NetworkClientException with a response is rethrown unchanged.
        val nativeResponse = networkClientException?.getResponse() ?: throw t

        // Only HTTP 400 becomes ClientException. Every other code, including other 4xx, becomes
        // NetworkException. The body is read once, in whichever branch runs.
        throw when (nativeResponse.status.value) {
            HttpStatus.BAD_REQUEST.code -> {
                NetworkClientException.ClientException(
                    nativeResponse,
                    nativeResponse.bodyAsText(),
                    null,
                )
            }

            else -> {
                NetworkClientException.NetworkException(
                    nativeResponse,
                    nativeResponse.bodyAsText(),
                    null,
                )
            }
        }
    }
}
