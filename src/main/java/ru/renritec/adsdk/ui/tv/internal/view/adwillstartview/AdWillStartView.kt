/*
 * Shows a countdown label before an ad starts. The stateful composable collects the seconds value
 * from the view model, and the stateless one formats it into a big label. Nothing is drawn while
 * the value is null.
 */
package ru.renritec.adsdk.ui.tv.internal.view.adwillstartview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.renritec.adsdk.ui.common.R
import ru.renritec.adsdk.ui.common.viewmodel.AdWillStartViewModel
import ru.renritec.adsdk.ui.tv.internal.uikit.BigLabel

/**
 * Passed to BigLabel as its transparentText for every value shown.
 */
internal val maximumText = "${R.string.adsdk_ui_common_ad_will_start_template} 8"

@Composable
internal fun AdWillStartView(
    modifier: Modifier = Modifier,
    viewModel: AdWillStartViewModel,
) {
    // The null initial value keeps the label hidden until the flow first emits.
    AdWillStartViewStateless(modifier, adWillStartSec = viewModel.adWillStartSec.collectAsState(null).value)
}

@Composable
internal fun AdWillStartViewStateless(
    modifier: Modifier = Modifier,
    adWillStartSec: Int?,
) {
    if (adWillStartSec == null)
        return

    // Padding is asymmetric, 16 dp at the start and 24 dp at the end, and the template receives
    // the seconds value as its argument.
    BigLabel(
        modifier = modifier,
        values = PaddingValues(start = 16.dp, end = 24.dp),
        appiumLabelTag = "ad_will_start_label",
        appiumTextTag = "ad_will_start_label_text",
        text = stringResource(R.string.adsdk_ui_common_ad_will_start_template, adWillStartSec),
        transparentText = maximumText,
    )
}
