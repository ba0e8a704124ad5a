/*
 * Collects the source's interactions into a MultiStateCollector, handing it a new empty list, the
 * calling scope and the animatable.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class InteractionCollector(
    private val interactionSource: SourceProvider,
    private val animatable: InteractionAnimatable
) {

    suspend operator fun CoroutineScope.invoke() {
        val active = ArrayList<Any?>()
        interactionSource.getSource().collect(MultiStateCollector(active, this, animatable, 0.toByte()))
    }
}
