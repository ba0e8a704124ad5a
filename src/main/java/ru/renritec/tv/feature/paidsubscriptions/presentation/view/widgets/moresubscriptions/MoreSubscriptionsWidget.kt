/*
 * Shows the viju button and reports, once per entry into composition, that the widget was
 * displayed.
 */
package ru.renritec.tv.feature.paidsubscriptions.presentation.view.widgets.moresubscriptions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

@Composable
fun MoreSubscriptionsWidget(
    modifier: Modifier = Modifier,
    onWidgetShow: () -> Unit,
    onVijuButtonClick: () -> Unit,
) {
    // The one-time effect below still calls the newest onWidgetShow if the caller passes a
    // different lambda later.
    val latestWidgetShow by rememberUpdatedState(onWidgetShow)

    VijuButton(
        modifier = modifier,
        onClick = onVijuButtonClick
    )

    // Keyed on Unit, so it runs once on entering composition, not on recomposition. It fires again
    // if the widget leaves and re-enters.
    LaunchedEffect(Unit) {
        latestWidgetShow()
    }
}
