/*
 * Maps each Preferences snapshot to its value under PreferenceKeys.flagKey, null when unset, and
 * emits that downstream.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DelegatingSuspendTransformer(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val mapped = value[PreferenceKeys.flagKey]
        delegate.emit(mapped)
    }
}
