/*
 * Builds a CollectLifecycleContinuation from the context, the flow and the callback, then hands it
 * to DelayHelper2.repeatOnLifecycle with the lifecycle and minimum active state. The two fields
 * are read into locals before that call.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class LifecycleFlowCollectCoroutine(
	val lifecycle: StateHolder4,
	val minActiveState: androidx.lifecycle.Lifecycle.State,
	val context: CoroutineContext,
	val flow: ScreenState2,
) {

	suspend fun collect(callback: StateProducerScope) {
		val lifecycle = this.lifecycle
		val minActiveState = this.minActiveState
		val block = CollectLifecycleContinuation(context, flow, callback)
		DelayHelper2.repeatOnLifecycle(lifecycle, minActiveState, block)
	}
}
