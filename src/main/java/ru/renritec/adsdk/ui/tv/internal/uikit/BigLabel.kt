/*
 * Draws a fixed-height label that cannot take focus: a translucent dark box with rounded left
 * corners. Its centred content stacks an invisible sizing text beneath the visible white text. The
 * outer box carries the label tag and the visible text carries the text tag, both set through
 * appiumTag.
 */
package ru.renritec.adsdk.ui.tv.internal.uikit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.renritec.adsdk.ui.common.appium.appiumTag

/**
 * The height is fixed, so the sizing text can only change the label's width.
 */
private val labelHeight = 44.dp
/**
 * Only the left-hand corners are rounded; the right side stays square.
 */
private val labelShape = RoundedCornerShape(
    topStart = 6.dp,
    topEnd = 0.dp,
    bottomEnd = 0.dp,
    bottomStart = 6.dp,
)
/**
 * Black at 60% opacity, so whatever lies behind the label shows through dimmed.
 */
private val labelBackgroundColor = Color(red = 0f, green = 0f, blue = 0f, alpha = 0.6f)

@Composable
internal fun BigLabel(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    appiumLabelTag: String,
    appiumTextTag: String,
    text: String,
    transparentText: String = "",
) {
    // Modifier order matters here. Clip comes before background so the fill follows the rounded
    // shape, and padding comes after background so the padded area is filled too.
    Box(
        modifier = modifier
            .height(labelHeight)
            .clip(shape = labelShape)
            .background(labelBackgroundColor)
            .padding(values)
            .focusProperties {
                // Keeps the label out of focus traversal, so moving focus skips over it.
                canFocus = false
            }
            .appiumTag(tag = appiumLabelTag),
    ) {
        // Both texts share this Box, so its size is the larger of the two; with the default empty
        // transparentText, the visible text alone sets the size.
        Box(
            modifier = Modifier.align(alignment = Alignment.Center)
        ) {
            // Invisible text laid out under the visible one, so it can size the label
            DefaultTransparentText(
                text = transparentText,
            )
            DefaultText(
                appiumTextTag = appiumTextTag,
                text = text,
            )
        }
    }
}
