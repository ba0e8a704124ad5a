/*
 * Records a paging failure in the source's shared state by copying the current value with only the
 * error field for that direction replaced.
 */
package unnamed

import kotlinx.coroutines.flow.update

class ErrorStateUpdateCoroutine(
    private val source: PagedDataSource,
    private val type: PageDirection,
    private val throwable: Throwable,
) {
    suspend fun run() {
        // update reapplies the copy if the state changed in the meantime.
        source.state.update { curr ->
            when (type) {
                PageDirection.BEFORE -> {
                    curr.copy(previousError = throwable)
                }

                PageDirection.AFTER -> {
                    curr.copy(nextError = throwable)
                }

                PageDirection.NONE -> {
                    curr.copy(nonePagingError = throwable)
                }
            }
        }
    }
}
