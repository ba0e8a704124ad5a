/*
 * Under the owner's mutex, sends host (empty when null) with the byte 3 to the telephony sink,
 * only while the owner has a client and logging is not disabled. Any throw sets the disabled flag,
 * so later calls skip logging.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class HostLogLambda(private val owner: ImageLoaderHost, private val host: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val mutex = owner.mutex
        mutex.withLock {
            if (owner.client != null) {
                try {
                    if (!Telephony.disabled) {
                        Telephony.sink?.log(3.toByte(), host ?: "")
                    }
                } catch (t: Throwable) {
                    Telephony.disabled = true
                    t.message
                    DebugFlags.enabled
                }
            }
        }
    }
}
