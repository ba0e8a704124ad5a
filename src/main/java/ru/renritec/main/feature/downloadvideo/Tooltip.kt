/*
 * Shows the offline-mode tooltip in a popup anchored to the bottom end of its parent and shifted
 * by an offset. Tooltip wraps TooltipInternal in a Popup and passes onDismiss both as the popup's
 * dismiss request and as the bubble's click handler, so tapping the bubble also closes it.
 * TooltipInternal draws a background image scaled to its width behind a row with the description
 * text and a close icon. The caller's modifier is reused on the box and on every child inside it.
 */
package ru.renritec.main.feature.downloadvideo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import dev.icerock.moko.resources.compose.stringResource
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.RenritecColor

@Composable
fun TooltipInternal(
    modifier: Modifier,
    textStyle: TextStyle,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            // это часть tooltip стрелка с тенью (это тень)
            .paint(
                painter = painterResource(MR.images.bg_tooltip.drawableResId),
                contentScale = ContentScale.FillWidth
            )
            .padding(12.dp),
    ) {
        // The same caller modifier is applied again here and on the text, spacer and icon, so any
        // size or padding it carries affects each of them too.
        Row(
            modifier = modifier.matchParentSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The 4-unit gap scales with the user's font scale, so the icon keeps lining up with
            // the first text line as the text grows. At fontScale 1.5 it becomes 6.dp.
            val iconPadding = (4.sp.value * LocalDensity.current.fontScale).dp
            Text(
                modifier = modifier.weight(1f),
                text = stringResource(MR.strings.offline_mode_description),
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier.size(12.dp))

            Icon(
                modifier = modifier.padding(
                    top = iconPadding,
                    end = iconPadding,
                ),
                painter = painterResource(MR.images.ic_close.drawableResId),
                contentDescription = stringResource(MR.strings.offline_close_description),
                tint = RenritecColor.whiteTranparent70p
            )
        }
    }
}

@Composable
fun Tooltip(
    modifier: Modifier = Modifier,
    offset: IntOffset = IntOffset(0, -100),
    textStyle: TextStyle = TextStyle(
        color = RenritecColor.white,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.25.sp,
        lineHeight = 18.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    onDismiss: () -> Unit,
) {
    Popup(
        alignment = Alignment.BottomEnd,
        offset = offset,
        onDismissRequest = onDismiss
    ) {
        TooltipInternal(modifier, textStyle, onDismiss)
    }
}

@Preview
@Composable
private fun TooltipPreview() {
    RenritecThemeDayNight {
        Column(
            Modifier
                .size(200.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom
        ) {
            // The trailing lambda is onDismiss. The column places the tooltip at the bottom of a
            // 200.dp box.
            Tooltip {}
        }
    }
}
