package ru.renritec.adsdk.ui.common.area

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.media3.common.Player
import ru.renritec.adsdk.shared.ui.event.AdSdkUiMrcEvent
import ru.renritec.adsdk.video.ui.common.area.trackMrcLoop

/**
 * The ad's area for MRC visibility: its bounds in the window are measured against the visible part
 * of the view, and each of the four MRC events of one ad break is reported once through [onMrcEvent].
 */
@Composable
fun TrackMrcArea(
    modifier: Modifier,
    adBreakIdx: Int,
    player: Player,
    onMrcEvent: (AdSdkUiMrcEvent) -> Unit,
) {
    val view = LocalView.current
    val lastBounds = remember { mutableStateOf<Rect?>(null) }
    Box(modifier = modifier.onGloballyPositioned { lastBounds.value = it.boundsInWindow() })

    // Keyed on the ad break: a new break starts its own intervals and may report each event again.
    LaunchedEffect(adBreakIdx, player) {
        trackMrcLoop(
            player = player,
            view = view,
            onMrcEvent = onMrcEvent,
            lastBounds = lastBounds,
            percentage = mutableFloatStateOf(0f),
            visible50Start = mutableStateOf(null),
            seen50For1s = mutableStateOf(false),
            seen50For2s = mutableStateOf(false),
            visible100Start = mutableStateOf(null),
            seen100For1s = mutableStateOf(false),
            seen100For2s = mutableStateOf(false),
        )
    }
}
