/*
 * A Compose modifier element that creates and reconfigures ShimmerWhileFocusedNode. create copies
 * the three constructor values into a new node. update writes them and fixed geometry and timing
 * constants onto an existing node and rebuilds the gradient only on a color change. It then
 * starts, stops or keeps the shimmer coroutine depending on parent focus. equals compares the
 * focus flag and the color; neither equals nor hashCode uses expandAnimationProvider.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

/**
 * [ModifierNodeElement] for elements that shimmers while focused.
 *
 * This element creates a [ShimmerWhileFocusedNode] that adds a shimmer effect to the element
 * when it is focused
 *
 * @param expandAnimationProvider Provides the expand animation of the element
 * @param isParentFocused Provides state of parent element, which can help us understand when we should start shimmering
 */
internal class ShimmerWhileFocusedElement(
    val shimmerColor: Long,
    val expandAnimationProvider: () -> Float,
    val isParentFocused: Boolean
) : ModifierNodeElement<ShimmerWhileFocusedNode>() {

    override fun create(): ShimmerWhileFocusedNode = ShimmerWhileFocusedNode(
        shimmerColor = shimmerColor,
        expandAnimationProvider = expandAnimationProvider,
        isParentFocused = isParentFocused
    )

    override fun update(node: ShimmerWhileFocusedNode) {
        // Both change checks read the node before it is overwritten below; taken later, they would
        // never see a change.
        val focusChanged = node.isParentFocused != isParentFocused
        // True whenever the node holds durations other than 3500 and 1500 ms, which forces a
        // restart while focused.
        val timingChanged = node.animationDurationMillis != ANIMATION_DURATION_MILLIS ||
                node.shineAppearAtMillis != SHINE_APPEAR_AT_MILLIS
        val sameColor = node.shimmerColor == shimmerColor
        node.isParentFocused = isParentFocused
        node.expandAnimationProvider = expandAnimationProvider
        node.startWidth = START_WIDTH
        node.cornerRadius = CORNER_RADIUS
        node.shineWidthFraction = SHINE_WIDTH_FRACTION
        node.animationDurationMillis = ANIMATION_DURATION_MILLIS
        node.shineAppearAtMillis = SHINE_APPEAR_AT_MILLIS
        // The Long is read as a packed ULong Color, and the gradient runs transparent, color,
        // transparent.
        if (!sameColor) {
            node.shimmerColor = shimmerColor
            node.gradientColors = listOf(
                Color.Transparent,
                Color(shimmerColor.toULong()),
                Color.Transparent
            )
        }
        // Shimmer stops when the parent loses focus and (re)starts when it gains focus
        // or when the timing changes while focused.
        val action = when {
            // Example: focus going from false to true gives Start, and from true to false gives
            // Stop. Staying focused with unchanged timing gives None, so a running animation is
            // not restarted.
            focusChanged && !isParentFocused -> ShimmerAction.Stop
            focusChanged && isParentFocused || isParentFocused && timingChanged -> ShimmerAction.Start
            else -> ShimmerAction.None
        }
        when (action) {
            ShimmerAction.Start -> {
                // Cancelling first means a restart never leaves the previous animation running
                // alongside the new one.
                node.shimmerJob?.cancel(null)
                // Launching in the node's coroutineScope ties the animation's lifetime to the
                // node's attachment.
                node.shimmerJob = node.coroutineScope.launch(block = ShimmerAnimationLambda(node))
            }
            ShimmerAction.Stop -> {
                node.shimmerJob?.cancel(null)
                // Clearing the reference leaves a later Start with no stale job to cancel.
                node.shimmerJob = null
            }
            ShimmerAction.None -> Unit
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShimmerWhileFocusedElement) return false

        return isParentFocused == other.isParentFocused &&
                START_WIDTH == START_WIDTH &&
                CORNER_RADIUS == CORNER_RADIUS &&
                shimmerColor == other.shimmerColor
    }

    /**
     * Combines the flag, constants and color with the usual 31 multiplier; the Int timing
     * constants are added directly.
     */
    override fun hashCode(): Int {
        var result = isParentFocused.hashCode()
        result = 31 * result + START_WIDTH.hashCode()
        result = 31 * result + CORNER_RADIUS.hashCode()
        result = 31 * result + SHINE_WIDTH_FRACTION.hashCode()
        result = 31 * result + shimmerColor.hashCode()
        result = 31 * result + ANIMATION_DURATION_MILLIS
        result = 31 * result + SHINE_APPEAR_AT_MILLIS
        return result
    }

    /**
     * Wraps the Float constants in Dp and the Long in Color so the output shows units and color
     * components.
     */
    override fun toString(): String {
        return "ShimmerWhileFocusedElement(" +
                "isParentFocused=$isParentFocused, " +
                "expandAnimationProvider=$expandAnimationProvider, " +
                "startWidth=${Dp(START_WIDTH)}, " +
                "cornerRadius=${Dp(CORNER_RADIUS)}, " +
                "shineWidthFraction=$SHINE_WIDTH_FRACTION, " +
                "shimmerColor=${Color(shimmerColor.toULong())}, " +
                "animationDurationMillis=$ANIMATION_DURATION_MILLIS, " +
                "shineAppearAtMillis=$SHINE_APPEAR_AT_MILLIS)"
    }

    /**
     * Shimmer geometry in dp and timing in ms, written onto every node during update.
     */
    companion object {
        private const val START_WIDTH = 36f
        private const val CORNER_RADIUS = 12f
        private const val SHINE_WIDTH_FRACTION = 0.4f
        private const val ANIMATION_DURATION_MILLIS = 3500
        private const val SHINE_APPEAR_AT_MILLIS = 1500
    }
}
