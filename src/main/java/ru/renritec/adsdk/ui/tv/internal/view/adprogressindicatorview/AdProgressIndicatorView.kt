/*
 * Draws the playing ad's progress bar: the stateful composable collects position and duration from
 * AdProgressViewModel and hands them to the stateless one, which draws nothing until both are
 * known and fills the bar by their ratio.
 */
package ru.renritec.adsdk.ui.tv.internal.view.adprogressindicatorview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.renritec.adsdk.ui.common.appium.appiumTag
import ru.renritec.adsdk.ui.common.viewmodel.AdProgressViewModel

private val backgroundColor = Color.White.copy(alpha = 0.3f)

private val currentProgressColor = Color(248, 204, 70)

@Composable
internal fun AdProgressIndicatorView(
    modifier: Modifier = Modifier,
    viewModel: AdProgressViewModel,
) {
    val progress = viewModel.adPositionMs.collectAsState().value
    val duration = viewModel.adDurationMs.collectAsState().value

    AdProgressIndicatorViewStateless(
        modifier = modifier,
        positionMs = progress,
        durationMs = duration,
    )
}

@Composable
internal fun AdProgressIndicatorViewStateless(
    modifier: Modifier = Modifier,
    positionMs: Long?,
    durationMs: Long?,
) {
    // A null position or duration means there is no timing to show yet, so nothing is composed.
    if (positionMs == null || durationMs == null) return
    LinearProgressIndicator(
        progress = calculateProgress(positionMs, durationMs),
        modifier = modifier
            .fillMaxWidth()
            .appiumTag("ad_progress_indicator"),
        color = currentProgressColor,
        backgroundColor = backgroundColor,
    )
}

/**
 * Position divided by duration, capped at 1: 15000 of 30000 ms gives 0.5, and 40000 of 30000 gives
 * 1.
 */
internal fun calculateProgress(
    positionMs: Long,
    durationMs: Long,
): Float = if (durationMs <= 0) {
    // A zero or negative duration would divide by zero or flip the sign, so the bar stays empty.
    0f
} else {
    (positionMs.toFloat() / durationMs).coerceAtMost(1f)
}
