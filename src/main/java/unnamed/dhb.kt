package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** RoundedCornerShape(radius.dp) for the decompiled Java composables (the library's is RoundedCornerShape-0680j_4). */
object dhb {
    @JvmStatic
    fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
