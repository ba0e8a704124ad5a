/*
 * Modifier element carrying the interaction source, checked flag and animation spec into a
 * SizeViewModel node, with value equality over those three fields so Compose updates the node only
 * when one of them changes.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ThumbElement(
    private val interactionSource: SourceProvider,
    private val checked: Boolean,
    private val animationSpec: AnimationDefaults
) : ModifierNodeElement<SizeViewModel>() {
    override fun create(): SizeViewModel {
        return SizeViewModel()
            .apply {
                this.interactionSource = this@ThumbElement.interactionSource
                this.checked = this@ThumbElement.checked
                this.animationSpec = this@ThumbElement.animationSpec
                // NaN marks both targets as not yet known, and update creates an animatable only
                // once a target becomes a real number.
                this.firstTarget = Float.NaN
                this.secondTarget = Float.NaN
            }
    }

    override fun update(node: SizeViewModel) {
        node.interactionSource = interactionSource
        // Measurement is invalidated only when checked changes, compared before the new value is
        // stored, so changing only the source or spec does not remeasure.
        if (node.checked != checked) {
            CharsetUtil.invalidateMeasurement(node)
        }
        node.checked = checked
        node.animationSpec = animationSpec
        // Each animatable is created at most once, starting from its stored target, and only while
        // it is still null.
        if (node.secondAnimatable == null && !node.secondTarget.isNaN()) {
            node.secondAnimatable = ScopeFactory.animatableOf(node.secondTarget)
        }
        if (node.firstAnimatable == null && !node.firstTarget.isNaN()) {
            node.firstAnimatable = ScopeFactory.animatableOf(node.firstTarget)
        }
    }

    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean = when (other) {
        !is ThumbElement -> false

        this -> true

        else -> interactionSource == other.interactionSource &&
                checked == other.checked &&
                animationSpec == other.animationSpec
    }

    override fun toString(): String = "ThumbElement(" +
            "interactionSource=$interactionSource, " +
            "checked=$checked, " +
            "animationSpec=$animationSpec" +
            ")"
}
