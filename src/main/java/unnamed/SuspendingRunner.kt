/*
 * Runs resourceProvider.fetch on the holder's dispatcher and returns its outcome wrapped in a
 * Result instead of throwing.
 */
package unnamed

import kotlinx.coroutines.withContext

class SuspendingRunner(
    val resourceProvider: ResourceProvider,
    val scopeHolder: Holder2,
) {
    suspend fun execute(): Result<String?> {
        return withContext(scopeHolder.dispatcher) {
            runSuspendCatching {
                resourceProvider.fetch()
            }
        }
    }
}
