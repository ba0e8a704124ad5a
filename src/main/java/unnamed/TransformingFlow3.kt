/*
 * Forwards each emitted Preferences snapshot to source as only the value stored under the
 * transform key.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

class TransformingFlow3(
    val source: FlowCollector2,
    val transform: Preferences.Key<*>
) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        source.emit((value as Preferences).get(transform))
    }
}
