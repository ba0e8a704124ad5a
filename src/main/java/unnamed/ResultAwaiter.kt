/*
 * Suspends until resultSource produces a result and returns that result's value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ResultAwaiter(private val owner: ResultDialogViewModel) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any result that is not a CompletedResult throws ClassCastException here.
        return (owner.resultSource.awaitResult() as CompletedResult).value
    }
}
