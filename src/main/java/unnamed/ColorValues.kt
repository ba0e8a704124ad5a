package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Compose Color members for the decompiled Java files, which hold colours as their packed long value: the library
 * compiles Color.copy and Color.toString under names Java can't call (copy-wmQWz5c, toString-impl).
 */
object ColorValues {
    /** The colour with its alpha replaced (Color.copy(alpha = alpha)). */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color's own text form, as the data classes' toString print it. */
    @JvmStatic
    fun format(color: Long): String = Color(color.toULong()).toString()

    @JvmStatic
    fun fromArgb(argb: Long): Long = Color(argb).value.toLong()
}
