/*
 * Draws a video download control as one row whose look follows the given DownloadButtonState. The
 * row shows nothing for NotAvailable, a progress indicator when the state reports progress, and
 * otherwise an optional icon, always followed by a text label. The composable keeps no download
 * state of its own: the caller supplies the state and receives taps through the listener, so a new
 * state means a recomposition from outside. The private previews render each state in light and
 * dark mode inside RenritecThemeDayNight.
 */
package ru.renritec.main.feature.downloadvideo

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.main.feature.videooffline.downloadcontroller.DownloadButtonState
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.ProgressIndicator
import ru.renritec.uikit.theme.extendedColors

/**
 * The listener defaults to a no-op, so the previews below can pass only a state.
 */
@Composable
fun DownloadVideoButton(
    buttonState: DownloadButtonState,
    onDownloadButtonClickListener: () -> Unit = {}
) {
    // Returning before anything is emitted leaves no trace of the button for NotAvailable, so
    // callers need not hide it themselves; the remember call below is reached only for the other
    // states.
    if (buttonState == DownloadButtonState.NotAvailable) return
    // The source is remembered so the same instance survives recompositions; it is passed with
    // indication = null, so a tap shows no ripple or pressed highlight.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here: background comes first, so it spans the 6dp padding, while
    // clickable comes after padding, so the touch area is the content inside that padding.
    Row(
        modifier = Modifier
            .background(
                color = MaterialTheme.colors.surface,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(6.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onDownloadButtonClickListener,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Progress takes precedence over the icon, but the label below is still drawn beside the
        // indicator.
        if (buttonState.isProgress) {
            ProgressIndicator()
        } else {
            // A null iconRes draws no icon, leaving only the text, which keeps its 8dp start
            // padding.
            buttonState.iconRes?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    tint = when (buttonState) {
                        // Only Inactive gets neutral500to300 and every other state gets
                        // neutral300to500; the same when at the text colour keeps icon and label
                        // tinted alike.
                        DownloadButtonState.Inactive -> MaterialTheme.extendedColors.neutral500to300
                        else -> MaterialTheme.extendedColors.neutral300to500
                    }
                )
            }
        }

        // The label is drawn for every state that gets past the NotAvailable check, so each of
        // those states must provide a textRes that resolves.
        Text(
            text = stringResource(buttonState.textRes),
            modifier = Modifier.padding(start = 8.dp),
            color = when (buttonState) {
                DownloadButtonState.Inactive -> MaterialTheme.extendedColors.neutral500to300
                else -> MaterialTheme.extendedColors.neutral300to500
            },
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * Each state has a light preview and a dark preview with UI_MODE_NIGHT_YES, so RenritecThemeDayNight
 * can be checked in both modes.
 */
@Preview(showBackground = true, backgroundColor = 0xffffff)
@Composable
private fun DownloadVideoButtonPreviewActive() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadButtonState.Active)
    }
}

@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun DownloadVideoButtonPreviewActiveDark() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadButtonState.Active)
    }
}

@Preview(showBackground = true, backgroundColor = 0xffffff)
@Composable
private fun DownloadVideoButtonPreviewInactive() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadButtonState.Inactive)
    }
}

@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun DownloadVideoButtonPreviewInactiveDark() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadButtonState.Inactive)
    }
}

@Preview(showBackground = true, backgroundColor = 0xffffff)
@Composable
private fun DownloadVideoButtonPreviewDownloading() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadButtonState.Downloading)
    }
}

@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun DownloadVideoButtonPreviewDownloadingDark() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadButtonState.Downloading)
    }
}

@Preview(showBackground = true, backgroundColor = 0xffffff)
@Composable
private fun DownloadVideoButtonPreviewDownloaded() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadButtonState.Downloaded)
    }
}

@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun DownloadVideoButtonPreviewDownloadedDark() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadButtonState.Downloaded)
    }
}

@Preview(showBackground = true, backgroundColor = 0xffffff)
@Composable
private fun DownloadVideoButtonPreviewAwaiting() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadButtonState.Awaiting)
    }
}

@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun DownloadVideoButtonPreviewAwaitingDark() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadButtonState.Awaiting)
    }
}
