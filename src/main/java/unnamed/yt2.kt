package unnamed

import androidx.compose.ui.unit.Constraints

/** androidx.compose.ui.unit.Constraints read from a packed long, for the decompiled Java measure code (the library's getters are *-impl, which Java cannot name). */
object yt2 {
    @JvmStatic fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth
    @JvmStatic fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight
    @JvmStatic fun minWidth(constraints: Long): Int = Constraints(constraints).minWidth
    @JvmStatic fun minHeight(constraints: Long): Int = Constraints(constraints).minHeight
    @JvmStatic fun hasFixedWidth(constraints: Long): Boolean = Constraints(constraints).hasFixedWidth
    @JvmStatic fun hasFixedHeight(constraints: Long): Boolean = Constraints(constraints).hasFixedHeight
}
