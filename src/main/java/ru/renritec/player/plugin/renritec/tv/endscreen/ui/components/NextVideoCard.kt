/*
 * Renders the end-screen card for the next video: a VideoView with, optionally, a countdown line
 * above it showing the view model's autoplay progress. Focus reported by the VideoView is kept in
 * local state, which drives a 200 ms linear animation of the countdown's vertical offset, and is
 * also passed on to the caller through onNextVideoFocusChange.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.player.plugin.renritec.tv.endscreen.R
import ru.renritec.player.plugin.renritec.tv.endscreen.ui.EndScreenViewModel
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.utils.rememberPxValueOf
import ru.renritec.uikit.tv.utils.rememberPxValueOf
import ru.renritec.uikit.tv.views.videoview.VideoView
import ru.renritec.uikit.tv.views.videoview.VideoViewData
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

@Composable
internal fun NextVideoCard(
    modifier: Modifier = Modifier,
    showCountdown: Boolean,
    nextVideoInfo: VideoViewData,
    endScreenViewModel: EndScreenViewModel,
    onNextVideoFocusChange: (Boolean) -> Unit,
    onClick: () -> Unit = {}
) {
    // Collected with lifecycle awareness, so the countdown text recomposes each time
    // autoplayProgressState emits a new value.
    val autoplayProgress by endScreenViewModel.autoplayProgressState.collectAsStateWithLifecycle()

    // Local copy of the card's focus, written only by the VideoView callback; it starts false, so
    // the countdown first sits at the smaller offset.
    var focused by remember { mutableStateOf(false) }

    // The countdown text is lifted further above the card while the card has focus
    val focusedStateOffset = 20.dp.rememberPxValueOf()
    val unfocusedStateOffset = 10.dp.rememberPxValueOf()
    // Animates between the two pixel values, for example from the 10 dp offset to the 20 dp offset
    // over 200 ms when the card gains focus, and back when it loses it.
    val videoCardOffsetY by animateFloatAsState(
        targetValue = if (focused) focusedStateOffset else unfocusedStateOffset,
        animationSpec = tween(durationMillis = 200, delayMillis = 0, easing = LinearEasing)
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When showCountdown is false the text is left out entirely and the card sits at the top
        // of the Column.
        if (showCountdown) {
            // The offset is negated and applied in graphicsLayer, so the text moves up without
            // changing the Column's layout or the card's position.
            Text(
                text = stringResource(R.string.countdown_timer_template, autoplayProgress),
                modifier = Modifier.graphicsLayer { translationY = -videoCardOffsetY },
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.interFontFamily
                )
            )
        }
        // Each focus change updates the local flag first, then forwards the same boolean to the
        // caller.
        VideoView(
            modifier = Modifier,
            width = 276.dp,
            height = 237.dp,
            videoViewData = nextVideoInfo,
            onFocusChanged = {
                focused = it
                onNextVideoFocusChange(it)
            },
            onClick = onClick
        )
    }
}
