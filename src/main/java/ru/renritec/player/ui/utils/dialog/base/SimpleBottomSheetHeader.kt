/*
 * Draws the header strip of a bottom sheet: a title row with an optional close button, plus two
 * optional decorations layered over that row inside one Box. The Row carries the background colour
 * and the rounded top corners. A small rounded bar can be drawn over it at the top center, and a
 * full-width line can be drawn at the bottom. The header uses defaultContentPadding for the row's
 * inner spacing unless the caller passes its own.
 */
package ru.renritec.player.ui.utils.dialog.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.player.ui.utils.colors.playerExtendedColors

/**
 * The default padding and shape are wrapped in remember, so the same instances are reused across
 * recompositions. onClose defaults to a no-op, so the close button still shows but does nothing
 * unless a handler is passed.
 */
@Composable
public fun SimpleBottomSheetHeader(
    modifier: Modifier = Modifier,
    title: String,
    maxLines: Int = 1,
    contentPadding: PaddingValues = remember { defaultContentPadding() },
    backgroundColor: Color = MaterialTheme.playerExtendedColors.neutral1to900,
    shape: Shape = remember { RoundedCornerShape(16.dp, 16.dp) },
    showDivider: Boolean = true,
    dividerColor: Color = MaterialTheme.playerExtendedColors.dividerColor,
    showCloseButton: Boolean = true,
    closeButtonTint: Color = MaterialTheme.playerExtendedColors.neutral300to500,
    showBottomDivider: Boolean = false,
    bottomDividerColor: Color = MaterialTheme.playerExtendedColors.tintOnBackgroundSecondary,
    titleColor: Color = MaterialTheme.playerExtendedColors.titleTextColor,
    onClose: () -> Unit = {},
) {
    Box(
        modifier = modifier.background(color = Color.Transparent)
    ) {
        Row(
            modifier = Modifier
                .background(color = backgroundColor, shape = shape)
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the title only the width left after the spacer and the button, so a
            // long title ends in an ellipsis instead of pushing the button out. With softWrap off,
            // a maxLines above 1 only matters for titles that contain explicit line breaks.
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = titleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = .15.sp,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = maxLines
            )
            // The spacer stays even when the close button is hidden, so the title always stops 26
            // dp before the end padding.
            Spacer(modifier = Modifier.width(26.dp))
            if (showCloseButton) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.size(28.dp),
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Close,
                        contentDescription = null,
                        tint = closeButtonTint
                    )
                }
            }
        }
        // This is declared after the Row, so the 40 by 4 dp bar paints over the row's background,
        // 6 dp below the top edge.
        if (showDivider) {
            Spacer(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .size(
                        width = 40.dp,
                        height = 4.dp
                    )
                    .background(color = dividerColor, RoundedCornerShape(2.dp))
                    .align(Alignment.TopCenter)
            )
        }
        if (showBottomDivider) {
            // The Box takes its size from the Row, so this 1 dp line covers the bottom of the
            // row's own bottom padding.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                thickness = 1.dp,
                color = bottomDividerColor
            )
        }
    }
}

/**
 * This builds a new PaddingValues on every call, so the header wraps it in remember to keep a
 * single instance.
 */
public fun defaultContentPadding(): PaddingValues {
    return PaddingValues(
        start = 16.dp,
        top = 14.dp,
        end = 16.dp,
        bottom = 16.dp
    )
}
