package mathutils

import kotlin.math.roundToInt

/**
 * Rounding of the design system views' pixel sizes (written from their calls): half up, as
 * kotlin's roundToInt does.
 */
object MathUtils {

    fun roundToInt(value: Float): Int = value.roundToInt()
}
