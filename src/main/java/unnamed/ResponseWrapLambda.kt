/*
 * Reads the response body on Dispatchers.Default through ResponseReadLambda, then pairs the
 * original response with that body in an EventParam.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResponseWrapLambda(private val response: NetworkResponse) {
    suspend operator fun invoke(): EventParam {
        return withContext(Dispatchers.Default, ResponseReadLambda(response, null))
            .let { body ->
                EventParam(response, body)
            }
    }
}
