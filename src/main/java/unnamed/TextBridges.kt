package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// Compose text composables for the decompiled Java ones (unnamed.sge / unnamed.mh1 call these): the
// library compiles them under hyphenated names Java can't call and takes Color / TextUnit /
// TextOverflow as value classes. Colours and text units come in packed as longs, overflow as its int.
// `mask` is the library function's own default mask (its bit numbering), as the Java call sites pass it.

private fun isDefault(mask: Int, bit: Int): Boolean = mask and (1 shl bit) != 0

/** A TextUnit from its packed form: unit type in bits 32..39 (1 = sp, 2 = em), the float value in the low 32 bits. */
internal fun unpackTextUnit(packed: Long): TextUnit {
    val value = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

internal fun overflowOf(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    4 -> TextOverflow.StartEllipsis
    5 -> TextOverflow.MiddleEllipsis
    else -> TextOverflow.Clip
}

/**
 * material3 Text(String) without the parameters the app never passes (autoSize, fontStyle,
 * textDecoration, onTextLayout). Mask bits: 1 modifier, 2 color, 4 fontSize, 6 fontWeight,
 * 7 fontFamily, 8 letterSpacing, 10 textAlign, 11 lineHeight, 12 overflow, 13 softWrap,
 * 14 maxLines, 15 minLines, 17 style.
 */
@Composable
@JvmName("materialText")
fun materialText(
    text: String,
    modifier: Modifier?,
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textAlign: TextAlign?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    style: TextStyle?,
    mask: Int,
) {
    Text(
        text = text,
        modifier = if (isDefault(mask, 1) || modifier == null) Modifier else modifier,
        color = if (isDefault(mask, 2)) Color.Unspecified else Color(color.toULong()),
        fontSize = if (isDefault(mask, 4)) TextUnit.Unspecified else unpackTextUnit(fontSize),
        fontWeight = if (isDefault(mask, 6)) null else fontWeight,
        fontFamily = if (isDefault(mask, 7)) null else fontFamily,
        letterSpacing = if (isDefault(mask, 8)) TextUnit.Unspecified else unpackTextUnit(letterSpacing),
        textAlign = if (isDefault(mask, 10)) null else textAlign,
        lineHeight = if (isDefault(mask, 11)) TextUnit.Unspecified else unpackTextUnit(lineHeight),
        overflow = if (isDefault(mask, 12)) TextOverflow.Clip else overflowOf(overflow),
        softWrap = if (isDefault(mask, 13)) true else softWrap,
        maxLines = if (isDefault(mask, 14)) Int.MAX_VALUE else maxLines,
        minLines = if (isDefault(mask, 15)) 1 else minLines,
        style = if (isDefault(mask, 17) || style == null) LocalTextStyle.current else style,
    )
}

/**
 * material3 Text(AnnotatedString) without autoSize, fontStyle and textDecoration. Mask bits as
 * [materialText], plus 16 inlineContent, 17 onTextLayout, 18 style.
 */
@Composable
@JvmName("materialAnnotatedText")
fun materialAnnotatedText(
    text: AnnotatedString,
    modifier: Modifier?,
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textAlign: TextAlign?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    inlineContent: Map<String, InlineTextContent>?,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?,
    mask: Int,
) {
    Text(
        text = text,
        modifier = if (isDefault(mask, 1) || modifier == null) Modifier else modifier,
        color = if (isDefault(mask, 2)) Color.Unspecified else Color(color.toULong()),
        fontSize = if (isDefault(mask, 4)) TextUnit.Unspecified else unpackTextUnit(fontSize),
        fontWeight = if (isDefault(mask, 6)) null else fontWeight,
        fontFamily = if (isDefault(mask, 7)) null else fontFamily,
        letterSpacing = if (isDefault(mask, 8)) TextUnit.Unspecified else unpackTextUnit(letterSpacing),
        textAlign = if (isDefault(mask, 10)) null else textAlign,
        lineHeight = if (isDefault(mask, 11)) TextUnit.Unspecified else unpackTextUnit(lineHeight),
        overflow = if (isDefault(mask, 12)) TextOverflow.Clip else overflowOf(overflow),
        softWrap = if (isDefault(mask, 13)) true else softWrap,
        maxLines = if (isDefault(mask, 14)) Int.MAX_VALUE else maxLines,
        minLines = if (isDefault(mask, 15)) 1 else minLines,
        inlineContent = if (isDefault(mask, 16) || inlineContent == null) mapOf() else inlineContent,
        onTextLayout = if (isDefault(mask, 17) || onTextLayout == null) ({}) else onTextLayout,
        style = if (isDefault(mask, 18) || style == null) LocalTextStyle.current else style,
    )
}

/**
 * foundation BasicText(String) without autoSize. Mask bits: 1 modifier, 2 style, 3 onTextLayout,
 * 4 overflow, 5 softWrap, 6 maxLines, 7 minLines, 8 color.
 */
@Composable
fun basicText(
    text: String,
    modifier: Modifier?,
    style: TextStyle?,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    color: ColorProducer?,
    mask: Int,
) {
    BasicText(
        text = text,
        modifier = if (isDefault(mask, 1) || modifier == null) Modifier else modifier,
        style = if (isDefault(mask, 2) || style == null) TextStyle.Default else style,
        onTextLayout = if (isDefault(mask, 3)) null else onTextLayout,
        overflow = if (isDefault(mask, 4)) TextOverflow.Clip else overflowOf(overflow),
        softWrap = if (isDefault(mask, 5)) true else softWrap,
        maxLines = if (isDefault(mask, 6)) Int.MAX_VALUE else maxLines,
        minLines = if (isDefault(mask, 7)) 1 else minLines,
        color = if (isDefault(mask, 8)) null else color,
    )
}
