/*
 * Collects anchor maps and animates toward the target that AnchorLookup finds for anchors in each
 * map; even if that animation fails or is cancelled, it then sets the current anchor to the map
 * value whose key lies within 0.5 of the final offset.
 */
package unnamed

import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

class AnchorStateUpdater(
    val anchors: Any?,
    val animatable: AnimatedValue,
    val state: AnchorAnimationSpec,
) : FlowCollector<Map<*, *>> {

    override suspend fun emit(value: Map<*, *>) {
        val state = state
        try {
            val targetOrNull =
                AnchorLookup.getTarget(value, anchors)
            require(targetOrNull != null) { "The target value must have an associated anchor." }

            val targetValue = targetOrNull
            animatable.animateTo(targetValue, state)
        } finally {
            val currentValue: Float = (animatable.offset as ProgressState).floatValue

            val newOffset = value
                .filterKeys { key -> abs(x = (key as Number).toFloat() - currentValue) < 0.5f }
                .values
                .firstOrNull()
            val anchorState = animatable.currentAnchor as MutableStateImpl<Any?>
            anchorState.value = newOffset ?: anchorState.value
        }
    }
}
