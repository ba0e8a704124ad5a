/*
 * Renders the TV ad skip control from a countdown: a fixed-width label while seconds remain, a
 * skip button once the count reaches zero or below, and a small spacer when there is no countdown.
 * AdSkipButton collects the countdown from the view model's state and passes it, with a click
 * callback, to the stateless variant. That variant also reports to the caller whether skipping is
 * possible on every composition with a non-null value.
 */
package ru.renritec.adsdk.ui.tv.internal.view.adskipbutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.adsdk.ui.common.viewmodel.AdSkipViewModel
import ru.renritec.adsdk.ui.tv.internal.uikit.BigButton
import ru.renritec.adsdk.ui.tv.internal.uikit.BigLabel

private val skipAfterLabelWidth = 188.dp
private val skipNowButtonWidth =  164.dp

@Composable
internal fun AdSkipButton(
    modifier: Modifier = Modifier,
    viewModel: AdSkipViewModel,
    onCanSkipChanged: (canSkip: Boolean) -> Unit,
) {
    val skipAfterSec by viewModel.skipAfterSec.collectAsState()
    // Keyed on the view model, so the same lambda instance is reused across recompositions until
    // the view model changes.
    val onClick = remember(viewModel) { { viewModel.onClick() } }
    AdSkipButtonStateless(modifier, skipAfterSec, onClick, onCanSkipChanged)
}

@Composable
fun AdSkipButtonStateless(
    modifier: Modifier = Modifier,
    skipAfterSec: Long?,
    onClick: () -> Unit = {},
    onCanSkipChanged: (canSkip: Boolean) -> Unit = {},
) {
    // No countdown yet: only reserve space, without reporting a skip state
    if (skipAfterSec == null) {
        Stub12Dp()
        return
    }
    // Zero or negative counts as skippable: 3 shows the label, while 0 or -1 shows the button.
    val canSkip = skipAfterSec <= 0L
    if (canSkip) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the button receives the caller's modifier; the label and spacers ignore it.
            SkipNowButton(modifier, onClick)
            Stub24Dp()
        }
    } else {
        SkipAfterLabel(skipAfterSec)
    }
    // Runs during composition after the branch is chosen, so the caller can receive the same value
    // repeatedly.
    onCanSkipChanged(canSkip)
}

@Composable
private fun Stub12Dp() {
    Spacer(
        Modifier
            .height(40.dp)
            .width(12.dp)
    )
}

@Composable
private fun Stub24Dp() {
    Spacer(
        Modifier
            .height(40.dp)
            .width(24.dp)
    )
}

@Composable
private fun SkipAfterLabel(skipAfterSec: Long) {
    BigLabel(
        modifier = Modifier.width(skipAfterLabelWidth),
        appiumLabelTag = "ad_skip_button",
        appiumTextTag = "ad_skip_button_text",
        text = stringResource(
            ru.renritec.adsdk.ui.common.R.string.adsdk_ui_common_ad_skip_after_template,
            skipAfterSec
        ),
        transparentText = stringResource(ru.renritec.adsdk.ui.common.R.string.adsdk_ui_common_ad_skip_after_max_length)
    )
}

@Composable
private fun SkipNowButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    BigButton(
        text = stringResource(ru.renritec.adsdk.ui.common.R.string.adsdk_ui_common_ad_skip_now_text),
        appiumButtonTag = "ad_skip_button",
        appiumTextTag = "ad_skip_button_text",
        iconResId = ru.renritec.adsdk.ui.tv.R.drawable.adsdk_ic_chevron_right_40dp,
        modifier = modifier.width(skipNowButtonWidth),
        onClick = onClick,
    )
}
