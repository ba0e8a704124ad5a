package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Padding modifier element. layoutDirection takes no part in equals or hashCode.
 */
internal class PaddingElement(
     val paddingStart: Float,
     val paddingTop: Float,
     val paddingEnd: Float,
     val paddingBottom: Float,
     val layoutDirection: ElementInspector,
) : ModifierNodeElement<ChartState>(){

     init {
         // Only negative values are rejected, and NaN passes. For example, -1f throws while
         // Float.NaN is accepted. The non-short-circuit or evaluates all four checks.
         if (!(paddingStart >= 0 || paddingStart.isNaN()) or
             !(paddingTop >= 0 || paddingTop.isNaN()) or
             !(paddingEnd >= 0 || paddingEnd.isNaN()) or
             !(paddingBottom >= 0 || paddingBottom.isNaN())
         ) {
             throw IllegalArgumentException("Padding must be non-negative")
         }
     }

     override fun create(): ChartState {
         return ChartState()
             .apply {
                 startPadding = paddingStart
                 topPadding = paddingTop
                 endPadding = paddingEnd
                 bottomPadding = paddingBottom
                 // Always enabled. This matches the true.hashCode() term in hashCode.
                 enabled = true
             }
     }

     override fun update(node: ChartState) {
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
         // Each side is compared through Dimensions.areEqual rather than ==, so NaN paddings
         // follow that helper's rule.
         return Dimensions.areEqual(paddingStart, otherModifier.paddingStart) &&
             Dimensions.areEqual(paddingTop, otherModifier.paddingTop) &&
             Dimensions.areEqual(paddingEnd, otherModifier.paddingEnd) &&
             Dimensions.areEqual(paddingBottom, otherModifier.paddingBottom)
     }

     override fun hashCode(): Int {
         var result = paddingStart.hashCode() * 31
         result = FloatHasher.accumulate(paddingTop, result, 31)
         result = FloatHasher.accumulate(paddingEnd, result, 31)
         result = FloatHasher.accumulate(paddingBottom, result, 31)
         // Adds the hash of the constant enabled flag, so equal paddings always hash equally.
         return true.hashCode() + result
     }
 }
