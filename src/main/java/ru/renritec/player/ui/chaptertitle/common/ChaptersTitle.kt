/*
 * Shows a chapter title taken from a view model as a row with optional leading and trailing slots.
 * Nothing is drawn inside the box unless the visibility flag is true and the title is neither null
 * nor blank. Both values are collected as Compose state, so any change to either one recomposes
 * the row.
 */
package ru.renritec.player.ui.chaptertitle.common

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

@Composable
fun ChapterTitle(
    modifier: Modifier = Modifier,
    viewModel: ChapterTitleViewModel,
    textModifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues.Absolute(),
    color: Color = Color.White,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 12.sp,
    lineHeight: TextUnit = 0.16.em,
    maxLines: Int = 1,
    textAlign: TextAlign = TextAlign.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    minHeight: Dp = 44.dp,
    shape: Shape = RoundedCornerShape(size = 8.dp),
    indication: Indication? = null,
    onClick: (() -> Unit)? = null,
    trailingContent: @Composable RowScope.() -> Unit = {},
    leadingContent: @Composable RowScope.() -> Unit = {},
) {
    val title by viewModel.titleText.collectAsState()
    val titleVisibilityState by viewModel.titleVisibilityState.collectAsState()
    // The Box is always emitted, even when the title is hidden, so the caller's modifier still
    // applies its size or padding while the box is empty.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        if (titleVisibilityState) {
            // A null title or a blank one such as "   " renders nothing, the same as a false
            // visibility flag.
            title?.let { text ->
                if (text.isNotBlank()) {
                    // The row is clipped before clickable so any indication is confined to the
                    // rounded shape. Clicks are disabled when onClick is null, and indication
                    // defaults to null, so by default a click shows no visual feedback.
                    Row(
                        modifier = Modifier
                            .heightIn(min = minHeight)
                            .clip(shape)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = indication,
                                enabled = onClick != null,
                                onClick = { onClick?.invoke() }
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        leadingContent()
                        // weight(1f, fill = false) caps the text at the width left over after the
                        // leading and trailing slots, without stretching it. Trailing content
                        // therefore sits right after short text, while long text is ellipsized.
                        // contentPadding is applied before textModifier, so textModifier acts
                        // inside the padding.
                        Text(
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .align(Alignment.CenterVertically)
                                .padding(contentPadding)
                                .then(textModifier),
                            text = text,
                            color = color,
                            fontSize = fontSize,
                            fontWeight = fontWeight,
                            textAlign = textAlign,
                            lineHeight = lineHeight,
                            overflow = overflow,
                            maxLines = maxLines,
                        )
                        // Trailing content is placed after the text and stays visible, because the
                        // text yields width to it.
                        trailingContent()
                    }
                }
            }
        }
    }
}
