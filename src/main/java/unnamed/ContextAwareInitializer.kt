/*
 * Collects configs but ignores their values. Each emission requests location updates when
 * permission is granted, then cancels the stored scope.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class ContextAwareInitializer(
    private val appContext: Context,
    private val scope: CoroutineScope
): FlowCollector<TransportTestConfig> {

    suspend fun initializeIfNeeded() {
        if (LocationTracker.hasLocationPermission(appContext)) {
            LocationTracker.requestLocationUpdates(appContext)
        }
        // The cancel runs whether or not permission was granted, so every job in this scope is
        // cancelled after the first value.
        scope.cancel()
    }

    override suspend fun emit(value: TransportTestConfig) {
        initializeIfNeeded()
    }
}
