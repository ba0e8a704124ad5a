@file:JvmName("TextStyleBridges")

package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// TextStyle's default-argument constructor as R8 left it for the decompiled Java styles (the library's
// is synthetic, so javac can't call it): colour and text units packed as longs, textAlign as its int,
// `mask` the library constructor's own default mask (bit = TextStyle parameter index: 0 color,
// 1 fontSize, 2 fontWeight, 5 fontFamily, 7 letterSpacing, 15 textAlign, 17 lineHeight).
// The three trailing values before the mask are always null, null, 0 at the call sites, with their
// bits set (defaults), so they are not read.

private fun isDefault(mask: Int, bit: Int): Boolean = mask and (1 shl bit) != 0

/** A TextUnit from its packed form: unit type in bits 32..39 (1 = sp, 2 = em), the float value in the low 32 bits. */
private fun textUnitOf(packed: Long): TextUnit {
    val value = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

private fun textAlignOf(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}

fun textStyle(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textAlign: Int,
    lineHeight: Long,
    @Suppress("UNUSED_PARAMETER") unused1: Any?,
    @Suppress("UNUSED_PARAMETER") unused2: Any?,
    @Suppress("UNUSED_PARAMETER") unused3: Int,
    mask: Int,
): TextStyle = TextStyle(
    color = if (isDefault(mask, 0)) Color.Unspecified else Color(color.toULong()),
    fontSize = if (isDefault(mask, 1)) TextUnit.Unspecified else textUnitOf(fontSize),
    fontWeight = if (isDefault(mask, 2)) null else fontWeight,
    fontFamily = if (isDefault(mask, 5)) null else fontFamily,
    letterSpacing = if (isDefault(mask, 7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
    textAlign = if (isDefault(mask, 15)) TextAlign.Unspecified else textAlignOf(textAlign),
    lineHeight = if (isDefault(mask, 17)) TextUnit.Unspecified else textUnitOf(lineHeight),
)
