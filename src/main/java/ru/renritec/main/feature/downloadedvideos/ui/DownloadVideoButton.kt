/*
 * Renders a compact, clickable download control whose look is driven entirely by a download button
 * state, and provides light and dark previews for several of those states. The composable picks
 * between a progress indicator and an optional vector icon, then always adds a text label. The
 * icon tint and label color come from the same Inactive-versus-other choice. Each preview wraps
 * the button in the day/night theme so the theme's colors and typography are available to it.
 */
package ru.renritec.main.feature.downloadedvideos.ui

import android.content.res.Configuration.UI_MODE_NIGHT_YES

import androidx.compose.foundation.shape.RoundedCornerShape

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.renritec.main.feature.videooffline.downloadcontroller.DownloadButtonState as DownloadVideoButtonState
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.ProgressIndicator
import ru.renritec.uikit.theme.extendedColors

/**
 * Takes the state and a click callback that defaults to doing nothing. The callback fires for any
 * shown state, including progress, so the caller decides what a click means in each state.
 */
@Composable
fun DownloadVideoButton(
    buttonState: DownloadVideoButtonState,
    onDownloadButtonClickListener: () -> Unit = {},
) {
    // Nothing is shown when downloading is not available for the video
    if (buttonState == DownloadVideoButtonState.NotAvailable) return
    // Modifier order matters here: the background fills the whole row, then the 6dp padding insets
    // what follows, so clicks register only inside the padded area. With indication set to null,
    // no ripple is drawn, and the remembered interaction source survives recomposition.
    Row(
        modifier = Modifier
            .background(color = MaterialTheme.colors.surface, shape = RoundedCornerShape(4.dp))
            .padding(6.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = onDownloadButtonClickListener
            ),
        verticalAlignment = CenterVertically
    ) {
        // A state that reports progress shows only the indicator and skips the icon entirely,
        // though the label is still drawn beside it.
        if (buttonState.isProgress) {
            ProgressIndicator()
        } else {
            // A null iconRes leaves icon null, so no Icon is emitted and the row holds just the
            // label, still offset by its 8dp start padding.
            val icon = buttonState.iconRes?.run {
                ImageVector.vectorResource(id = this)
            }
            icon?.run {
                Icon(
                    painter = rememberVectorPainter(this),
                    contentDescription = null,
                    tint = when (buttonState) {
                        // Inactive gets the 500-to-300 neutral tone and every other state gets
                        // 300-to-500; the label color below uses the same split, so change both
                        // together.
                        DownloadVideoButtonState.Inactive -> extendedColors().neutral500to300
                        else -> extendedColors().neutral300to500
                    }
                )
            }
        }

        // The label is always present; textRes must resolve to a valid string resource for every
        // state that reaches this point.
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(buttonState.textRes),
            style = MaterialTheme.typography.body2,
            color = when (buttonState) {
                DownloadVideoButtonState.Inactive -> extendedColors().neutral500to300
                else -> extendedColors().neutral300to500
            }
        )
    }
}

/**
 * Each state below is previewed twice, once in the default mode and once with night mode, to check
 * both ends of the day/night color pairs.
 */
@Composable
@Preview("ManageDownloadActiveButton Preview")
internal fun DownloadVideoButtonPreviewActive() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadVideoButtonState.Active)
    }
}

@Composable
@Preview("ManageDownloadActiveButton Preview Dark", uiMode = UI_MODE_NIGHT_YES)
private fun DownloadVideoButtonPreviewActiveDark() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadVideoButtonState.Active)
    }
}

@Composable
@Preview("ManageDownloadInactiveButton Preview")
private fun DownloadVideoButtonPreviewInactive() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadVideoButtonState.Inactive)
    }
}

@Composable
@Preview("ManageDownloadInactiveButton Preview Dark", uiMode = UI_MODE_NIGHT_YES)
private fun DownloadVideoButtonPreviewInactiveDark() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadVideoButtonState.Inactive)
    }
}

@Composable
@Preview("ManageDownloadDownloadingButton Preview")
private fun DownloadVideoButtonPreviewDownloading() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadVideoButtonState.Downloading)
    }
}

@Composable
@Preview("ManageDownloadDownloadingButton Preview Dark", uiMode = UI_MODE_NIGHT_YES)
private fun DownloadVideoButtonPreviewDownloadingDark() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadVideoButtonState.Downloading)
    }
}

@Composable
@Preview("ManageDownloadDownloadedButton Preview")
private fun DownloadVideoButtonPreviewDownloaded() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadVideoButtonState.Downloaded)
    }
}

@Composable
@Preview("ManageDownloadDownloadedButton Preview Dark", uiMode = UI_MODE_NIGHT_YES)
private fun DownloadVideoButtonPreviewDownloadedDark() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadVideoButtonState.Downloaded)
    }
}

@Composable
@Preview("ManageDownloadAwaitingButton Preview")
private fun DownloadVideoButtonPreviewAwaiting() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadVideoButtonState.Awaiting)
    }
}

@Composable
@Preview("ManageDownloadAwaitingButton Preview Dark", uiMode = UI_MODE_NIGHT_YES)
private fun DownloadVideoButtonPreviewAwaitingDark() {
    RenritecThemeDayNight {
        DownloadVideoButton(buttonState = DownloadVideoButtonState.Awaiting)
    }
}
