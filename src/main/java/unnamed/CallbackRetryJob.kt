/*
 * When run, passes the stored callback and exception, with a null value, to the gid provider's
 * invokeCallback; the scope is not used.
 */
package unnamed

import ru.ralveto.sdk.businesslayer.GidProvider
import kotlinx.coroutines.CoroutineScope

class CallbackRetryJob(
    private val gidProvider: GidProvider,
    private val callback: suspend (Any?) -> Unit,
    private val exception: Exception
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        gidProvider.invokeCallback(callback, null, exception)
    }
}
