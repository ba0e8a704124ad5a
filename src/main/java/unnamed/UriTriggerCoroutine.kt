/*
 * Registers the URI as a trigger by reading the measurement's delegate at call time and passing
 * the URI to registerTrigger.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * Registers [trigger] through the delegate of [measurement].
 */
class UriTriggerCoroutine(
    private val measurement: MeasurementCompat,
    private val trigger: Uri,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val delegate: CompatMeasurement = measurement.delegate
        delegate.registerTrigger(trigger)
    }
}
