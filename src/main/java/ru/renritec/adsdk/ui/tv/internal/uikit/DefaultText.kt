/*
 * Three Text variants share one style: white, normal weight, Font.interFamily, start-aligned and
 * an 18sp line height. The font size is left unspecified, so it comes from the surrounding text
 * style. DefaultText wraps freely, and DefaultSingleLineText keeps to one line that ends in an
 * ellipsis. DefaultTransparentText draws no visible glyphs but still takes up layout space, which
 * lets callers such as BigLabel reserve room.
 */
package ru.renritec.adsdk.ui.tv.internal.uikit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ru.renritec.adsdk.ui.common.appium.appiumTag
import ru.renritec.adsdk.ui.tv.internal.uikit.common.Font

/**
 * A fixed line height keeps rows evenly spaced whatever font size is inherited.
 */
private val textLineHeight = 18.sp
/**
 * ARGB literal with full alpha, so the text is opaque white.
 */
private val textColor = Color(color = 0xFF_FF_FF_FF)

@Composable
internal fun DefaultText(
    modifier: Modifier = Modifier,
    appiumTextTag: String,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier
            .appiumTag(tag = appiumTextTag),
        color = textColor,
        fontSize = TextUnit.Unspecified,
        fontWeight = FontWeight.Normal,
        fontFamily = Font.interFamily,
        textAlign = TextAlign.Start,
        lineHeight = textLineHeight,
    )
}

@Composable
internal fun DefaultSingleLineText(
    modifier: Modifier = Modifier,
    appiumTextTag: String,
    text: String,
) {
    // With maxLines = 1 and Ellipsis, text wider than the available width is cut off and ends with
    // an ellipsis.
    Text(
        text = text,
        modifier = modifier
            .appiumTag(tag = appiumTextTag),
        color = textColor,
        fontSize = TextUnit.Unspecified,
        fontWeight = FontWeight.Normal,
        fontFamily = Font.interFamily,
        textAlign = TextAlign.Start,
        lineHeight = textLineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
internal fun DefaultTransparentText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The transparent colour hides the glyphs, but the Text is still measured and placed like a
    // visible one. Unlike the visible variants, it sets no appium tag.
    Text(
        text = text,
        modifier = modifier,
        color = Color.Transparent,
        fontSize = TextUnit.Unspecified,
        fontWeight = FontWeight.Normal,
        fontFamily = Font.interFamily,
        textAlign = TextAlign.Start,
        lineHeight = textLineHeight,
    )
}
