/*
 * Runs the producer block on a ResultProducerScope that wraps the result state and the caller's
 * coroutine context.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private suspend fun <T> CoroutineScope.runProducer(result:MutableState<T>, producer:suspend ResultProducerScope<T>.()->Unit){
    val scope = ResultProducerScope(result,coroutineContext)
    producer.invoke(scope)
}
