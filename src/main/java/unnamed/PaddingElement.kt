/*
 * Modifier element for four padding values that creates or updates a PaddingLayoutNode with them
 * and with enabled set to true. The constructor rejects negative values. Equality compares the
 * four values as Dp and ignores the inspector lambda.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp

internal class PaddingElement(
     val paddingStart: Float,
     val paddingTop: Float,
     val paddingEnd: Float,
     val paddingBottom: Float,
     val layoutDirection: (androidx.compose.ui.platform.InspectorInfo) -> Unit,
) : ModifierNodeElement<PaddingLayoutNode>(){

     init {
         // A value passes if it is non-negative or NaN, so NaN is accepted. For example, -1f fails
         // and 0f passes. The non-short-circuit or evaluates all four checks.
         if (!(paddingStart >= 0 || paddingStart.isNaN()) or
             !(paddingTop >= 0 || paddingTop.isNaN()) or
             !(paddingEnd >= 0 || paddingEnd.isNaN()) or
             !(paddingBottom >= 0 || paddingBottom.isNaN())
         ) {
             throw IllegalArgumentException("Padding must be non-negative")
         }
     }

     override fun create(): PaddingLayoutNode {
         return PaddingLayoutNode()
             .apply {
                 startPadding = paddingStart
                 topPadding = paddingTop
                 endPadding = paddingEnd
                 bottomPadding = paddingBottom
                 enabled = true
             }
     }

     override fun update(node: PaddingLayoutNode) {
         node.apply {
             startPadding = paddingStart
             topPadding = paddingTop
             endPadding = paddingEnd
             bottomPadding = paddingBottom
             enabled = true
         }
     }

     override fun equals(other: Any?): Boolean {
         val otherModifier = other as? PaddingElement ?: return false
         return Dp(paddingStart) == Dp(otherModifier.paddingStart) &&
             Dp(paddingTop) == Dp(otherModifier.paddingTop) &&
             Dp(paddingEnd) == Dp(otherModifier.paddingEnd) &&
             Dp(paddingBottom) == Dp(otherModifier.paddingBottom)
     }

     override fun hashCode(): Int {
         // The hash starts from paddingStart times 31, folds in the other three values through
         // FloatHasher with multiplier 31, and finally adds the hash of true.
         var result = paddingStart.hashCode() * 31
         result = FloatHasher.accumulate(paddingTop, result, 31)
         result = FloatHasher.accumulate(paddingEnd, result, 31)
         result = FloatHasher.accumulate(paddingBottom, result, 31)
         return true.hashCode() + result
     }
 }
