/*
 * Runs the block on this response only when its status is 2xx or 304; any other status throws
 * HttpException.
 */
package unnamed

import coil3.network.HttpException
import coil3.network.NetworkResponse
import java.net.HttpURLConnection

private suspend fun <T> NetworkResponse.checkAndRun(block: suspend (NetworkResponse) -> T): T {
    if ((code < 200 || code >= 300) && code != HttpURLConnection.HTTP_NOT_MODIFIED) {
        throw HttpException(this)
    }
    return block(this)
}
