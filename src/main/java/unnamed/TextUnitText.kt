package unnamed

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Compose TextUnit's own text form for the decompiled Java files, which hold a TextUnit as its packed long
 * (type in bits 32-39, float value in the low 32 bits): the library compiles TextUnit.toString under the name
 * toString-impl, which Java can't call.
 */
object TextUnitText {
    @JvmStatic
    fun format(textUnit: Long): String {
        val value = Float.fromBits(textUnit.toInt())
        return when (textUnit and 0xFF00000000L) {
            0L -> TextUnit.Unspecified.toString()
            0x100000000L -> value.sp.toString()
            0x200000000L -> value.em.toString()
            else -> "Invalid"
        }
    }
}
