/*
 * Draws the autoplay end screen that announces the next video. It collects the view model's
 * autoplay item as Compose state and redraws whenever that item changes. A full-size preview image
 * sits under a dimming gradient. On top of it, centred, are a "next" header, the title and the
 * artist. Below these are a cancel button wired to the view model and a play button with progress
 * that gets the view model itself.
 */
package ru.renritec.player.plugin.renritec.endscreen.ui.views.autoplay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.player.plugin.renritec.endscreen.ui.views.cancel.CancelButton as CancelAutoplayButton
import ru.renritec.player.plugin.renritec.endscreen.ui.views.preview.VideoPreview
import ru.renritec.player.plugin.renritec.endscreen.R
import ru.renritec.player.plugin.renritec.endscreen.ui.EndScreenViewModel as RenritecEndScreenViewModel
import ru.renritec.player.plugin.renritec.endscreen.ui.views.progressplay.PlayButtonWithProgress

@Composable
internal fun AutoplayScreen(
    modifier: Modifier,
    viewModel: RenritecEndScreenViewModel,
) {
    // The item can be null, so every field read below falls back to an empty string rather than
    // skipping the element.
    val autoPlayMetadata by viewModel.autoplayItem.collectAsState()
    Box(
        modifier = modifier
            .background(Color.Black, shape = RectangleShape)
            .testTag("endscreen_surface_autoplay"),
    ) {
        // Drawn first so the gradient column below paints over it; with no artwork URI the preview
        // is given "".
        VideoPreview(
            url = autoPlayMetadata?.mediaMetadata?.artworkUri?.toString() ?: "",
            modifier = Modifier
                .fillMaxSize()
                .testTag("endscreen_video_preview"),
        )
        // The gradient runs from black at half opacity at the top to opaque black. An infinite end
        // offset is resolved to the column's own bounds, so the fade covers its whole height
        // whatever the screen size.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(Color.Black.copy(alpha = 0.5f), Color.Black),
                        start = Offset(0f, 0f),
                        end = Offset(0f, Float.POSITIVE_INFINITY),
                    ),
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header is shown at 60% opacity so it reads as secondary to the title beneath it.
            AutoplayText(
                text = stringResource(R.string.autoplay_header_next),
                fontSize = 13.sp,
                modifier = Modifier
                    .alpha(0.6f)
                    .testTag("endscreen_header_next"),
            )
            // The title text gets 4 dp of space above and below. This separates it from both the
            // header and the artist line.
            AutoplayText(
                text = autoPlayMetadata?.mediaMetadata?.title?.toString() ?: "",
                fontSize = 16.sp,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .testTag("endscreen_next_video_title"),
            )
            // Alpha is applied before the bottom padding, so only the artist text is faded and the
            // 4 dp gap stays empty.
            AutoplayText(
                text = autoPlayMetadata?.mediaMetadata?.artist?.toString() ?: "",
                fontSize = 14.sp,
                modifier = Modifier
                    .alpha(0.6f)
                    .padding(bottom = 4.dp)
                    .testTag("endscreen_next_video_artist"),
            )
            // This centres the two buttons as a pair under the text block, keeping them in their
            // listed order.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                CancelAutoplayButton(
                    onClick = viewModel::onCancelAutoPlayClick,
                )
                // A fixed 48 dp gap keeps the cancel and play controls apart.
                Spacer(Modifier.size(48.dp))
                // The whole view model is passed so this button can read its own progress state.
                PlayButtonWithProgress(viewModel)
            }
        }
    }
}

/**
 * Shared styling for the three text lines: white, medium weight and centred. Each line is cut to
 * two lines with an ellipsis, so a long title cannot push the buttons off screen.
 */
@Composable
private fun AutoplayText(
    text: String,
    fontSize: TextUnit,
    modifier: Modifier,
) {
    Text(
        text = text,
        color = Color.White,
        fontSize = fontSize,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier,
    )
}
