/*
 * Unwraps DataStore read states for the delegate collector: a Data state passes its value
 * downstream, a ReadException state rethrows the exception it carries, and UnInitialized or Final
 * states fail through error() with an IllegalStateException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized

class DataStoreReadWrapper(
    val delegate: FlowCollector2
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        // The unchecked cast throws ClassCastException if anything other than a State reaches this
        // collector.
        val state = value as androidx.datastore.core.State<*>
        if (state is ReadException<*>) {
            throw state.readException
        } else if (state is Data<*>) {
            this.delegate.emit(state.value)
        } else if (state is UnInitialized || state is Final<*>) {
            error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
