package densityutils

import android.content.Context
import android.util.TypedValue

/**
 * dp to px at a context's display density (written from the design system views' calls).
 */
object DensityUtils {

    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    fun dpToPx(dp: Int, context: Context): Float = dpToPx(dp.toFloat(), context)
}
