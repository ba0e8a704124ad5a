/*
 * Reads the current k83 from repository and runs transform on its data inside callerContext. The
 * result is written back with repository.i only when it differs from the old data.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class MutateDataJob(
    private val repository: jb3,
    private val callerContext: CoroutineContext,
    private val transform: suspend (Any?) -> Any?,
) {
    suspend fun mutate(): Any? {
        val current: k83 = repository.h(true) as k83

        val newData: Any? = withContext(callerContext) {
            transform(current.b)
        }
        // Compares current.c with the data's present hash, using 0 for null. Any mismatch raises
        // the error instead of saving.
        return if (current.b?.hashCode() ?: 0 != current.c) {
            error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        } else {
            if (current.b != newData) {
                repository.i(newData, true)
            }
            newData
        }
    }
}
