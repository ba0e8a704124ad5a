/*
 * Draws a small rounded download button whose look and click result come entirely from a
 * DownloadButtonState supplied by the caller. The button reports its stored action on click and
 * calls a caller hook when it leaves composition.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.utils.DownloadButtonContract
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.ProgressIndicator
import ru.renritec.uikit.theme.extendedColors

@Composable
internal fun DownloadButton(
    modifier: Modifier = Modifier,
    state: DownloadButtonContract.DownloadButtonState,
    onClick: (DownloadButtonContract.DownloadButtonEvent) -> Unit = {},
    onDispose: () -> Unit = {},
) {
    // Returning before the effect means that when the state turns invisible the effect leaves
    // composition, so the onDispose callback fires then as well as when the button is removed.
    if (!state.isVisible) return
    // Keyed on Unit, the effect is not restarted on recomposition, so the callback run on disposal
    // is the one captured when the effect first entered composition.
    DisposableEffect(Unit) {
        onDispose { onDispose() }
    }
    Row(
        modifier = modifier
            .size(36.dp)
            .animateContentSize()
            .clip(RoundedCornerShape(4.dp))
            .background(extendedColors().shades10)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = if (state.isActive) ripple() else null,
                onClick = {
                    onClick(state.action)
                },
            )
            .padding(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One colour serves both icon and text: primary while pressed, the hint colour otherwise.
        val iconColor = when {
            state.isPressed -> extendedColors().textPrimary
            else -> extendedColors().textHintColor
        }
        when {
            // A running download replaces the icon with a spinner; if not running and no icon is
            // set, only the text is drawn.
            state.isRunning -> ProgressIndicator()
            state.icon != null -> Icon(
                painter = painterResource(id = state.icon),
                contentDescription = null,
                tint = iconColor,
            )
        }
        Text(
            text = state.progress?.let { stringResource(it) }.orEmpty(),
            style = MaterialTheme.typography.caption.copy(
                textAlign = TextAlign.Center,
                lineHeight = 8.sp,
            ),
            color = iconColor,
            modifier = Modifier.padding(start = 6.dp),
        )
    }
}

@Preview
@Composable
fun DownloadButtonPreview() {
    RenritecThemeDayNight {
    }
}
