/*
 * Reads the HealthMonitor's config and then always returns false, whatever that config holds.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DismissContinuation(private val healthMonitor: HealthMonitor) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(p1: CoroutineScope) : Boolean{
        val config = healthMonitor.config
        return false
    }
}
