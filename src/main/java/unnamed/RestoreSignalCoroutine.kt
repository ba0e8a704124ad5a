/*
 * Passes restoreSignal to bwa.t, then reports true once that returns.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

internal suspend fun restoreSignalCoroutine(restoreSignal: Flow<Unit>): Boolean {
    bwa.t(restoreSignal)
    return true
}
