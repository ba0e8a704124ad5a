/*
 * Collects a flow into a produce-state scope by writing every emitted value into its value. The
 * flow runs in the caller's context when the given context is empty, and inside withContext with
 * that context otherwise.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class CollectStateContinuation<T>(
    private val context: CoroutineContext,
    private val flow: Flow<T>,
    private val producer: ProduceStateScope<T>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val context = context

        val flow = flow
        val producer = producer
        if (context == EmptyCoroutineContext) {
            flow.collect { value -> producer.value = value }
        } else {
            withContext(context) { flow.collect { value -> producer.value = value } }
        }
    }
}
