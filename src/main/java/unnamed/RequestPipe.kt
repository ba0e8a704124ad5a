/*
 * Forwards each emitted Preferences snapshot downstream as the value stored under converter, or as
 * null when that key is absent.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

public class RequestPipe(
    public val downstream: FlowCollector<Any?>,
    public val converter: androidx.datastore.preferences.core.Preferences.Key<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit((value as androidx.datastore.preferences.core.Preferences)[converter])
    }
}
