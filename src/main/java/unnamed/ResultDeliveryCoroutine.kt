/*
 * Records the result on the owner and reports its outcome, or null, to the callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ResultDeliveryCoroutine(
    private val owner: ResultHolder,
    private val result: OperationResult?,
    private val onFinish: (OperationOutcome?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This is set first, so onFinish already sees the new value.
        owner.lastResult = result
        if (result != null) {
            onFinish(result.toOutcome())
        } else {
            onFinish(null)
        }
    }
}
