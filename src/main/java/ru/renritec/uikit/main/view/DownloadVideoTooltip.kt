/*
 * Shows an offline-mode message as a tooltip in a popup aligned to the top center of its parent
 * and, by default, shifted 100 pixels up. DownloadVideoTooltip hosts the popup and passes the same
 * onDismiss callback both as the popup's dismiss request and as the body's click handler, so a tap
 * outside the tooltip or on it closes it. DownloadVideoTooltipInternal draws the background image
 * and lays out the text and a close icon in a row.
 */
package ru.renritec.uikit.main.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup

import dev.icerock.moko.resources.compose.stringResource

import ru.renritec.multiplatform.core.resources.MR

import ru.renritec.uikit.theme.ThemeColors

/**
 * The offset is in pixels, measured from the top-center alignment, so a negative y moves the popup
 * upward.
 */
@Composable
fun DownloadVideoTooltip(
    modifier: Modifier = Modifier,
    offset: IntOffset = IntOffset(0, -100),
    textStyle: TextStyle = TextStyle(
        color = ThemeColors.tooltipTextColor(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = (0.25).sp,
        lineHeight = 18.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    onDismiss: () -> Unit
) {
    Popup(
        alignment = Alignment.TopCenter,
        offset = offset,
        onDismissRequest = onDismiss
    ) {
        DownloadVideoTooltipInternal(
            modifier = modifier,
            textStyle = textStyle,
            onClick = onDismiss
        )
    }
}

@Composable
fun DownloadVideoTooltipInternal(
    modifier: Modifier,
    textStyle: TextStyle,
    onClick: () -> Unit
) {
    // The whole box is clickable, including the close icon, which has no handler of its own. The
    // click lambda is remembered per onClick, so the modifier is rebuilt only when the callback
    // changes.
    Box(
        modifier
            .clickable(
                onClick = remember(onClick) {
                    {
                        onClick()
                    }
                }
            )
            .paint(
                painter = painterResource(MR.images.bg_tooltip.drawableResId),
                contentScale = ContentScale.FillWidth
            )
            .padding(
                12.dp
            )
    ) {
        // The caller's modifier is the base for the row and for each child, so anything it carries
        // is applied to them as well.
        Row(
            modifier = modifier.matchParentSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Converting 4 sp to dp makes the icon padding follow the font scale: at scale 1.5 it
            // becomes 6 dp.
            val spaceSize = with(LocalDensity.current) {
                4.sp.toDp()
            }
            // Weight 1 gives the text all the width left after the 12 dp spacer and the icon, so
            // long text cannot push the icon out of the row.
            Text(
                modifier = modifier.weight(1f),
                text = stringResource(MR.strings.offline_mode_description),
                overflow = TextOverflow.Ellipsis,
                style = textStyle
            )
            Spacer(modifier = modifier.size(12.dp))
            Icon(
                painter = painterResource(MR.images.ic_close.drawableResId),
                contentDescription = stringResource(MR.strings.offline_close_description),
                tint = ThemeColors.tooltipIconColor(),
                modifier = modifier.padding(top = spaceSize, end = spaceSize)
            )
        }
    }
}
