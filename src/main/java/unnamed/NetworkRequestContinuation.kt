/*
 * Calls NetworkMonitor2.measureHealth with the network id given at construction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NetworkRequestContinuation(private val networkId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NetworkMonitor2.measureHealth(networkId)
    }
}
