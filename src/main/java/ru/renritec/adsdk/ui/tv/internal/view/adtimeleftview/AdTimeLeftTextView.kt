/*
 * Shows the ad's remaining time as minutes and seconds. The stateful composable collects position
 * and duration from the view model and passes them to the stateless one. That one computes the
 * remainder, splits it and hands the parts to the text renderer. Nothing is drawn until both
 * values are known and the duration is positive.
 */
package ru.renritec.adsdk.ui.tv.internal.view.adtimeleftview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import java.util.concurrent.TimeUnit
import kotlin.math.max

import ru.renritec.adsdk.ui.common.R
import ru.renritec.adsdk.ui.common.viewmodel.AdProgressViewModel
import ru.renritec.adsdk.ui.tv.internal.uikit.DefaultText

@Composable
internal fun AdTimeLeftTextView(
    modifier: Modifier = Modifier,
    viewModel: AdProgressViewModel,
) {

    // Starting from null means the stateless view draws nothing until each flow has emitted.
    val adPositionMs = viewModel.adPositionMs.collectAsState(null).value
    val adDurationMs = viewModel.adDurationMs.collectAsState(null).value

    AdTimeLeftTextViewStateless(modifier, adPositionMs, adDurationMs)

}

@Composable
internal fun AdTimeLeftTextViewStateless(
    modifier: Modifier = Modifier,
    adPositionMs: Long?,
    adDurationMs: Long?
) {

    if (adPositionMs == null || adDurationMs == null || adDurationMs <= 0)
        return

    // Remaining time in milliseconds, clamped at zero so a position past the end never yields a
    // negative count; e.g. duration 95000, position 20000 gives 75000.
    val secondsLeft = max(0L, adDurationMs - adPositionMs)

    val minutes = TimeUnit.MILLISECONDS.toMinutes(secondsLeft)
    // Seconds left over after whole minutes: 75000 ms gives 1 minute, then 75 minus 60 is 15
    // seconds.
    val seconds = TimeUnit.MILLISECONDS.toSeconds(secondsLeft) - TimeUnit.MINUTES.toSeconds(minutes)

    ShowAdSecLeftTextView(modifier, minutes, seconds)

}

@Composable
internal fun ShowAdSecLeftTextView(
    modifier: Modifier,
    minutes: Long,
    seconds: Long,
) {

    DefaultText(
        modifier = modifier,
        appiumTextTag = "ad_duration_text",
        text = stringResource(
            id = R.string.adsdk_ui_common_ad_time_left_template,
            minutes,
            seconds
        ),
    )

}
