package ru.renritec.tv.feature.paidsubscriptions.presentation.view.widgets.moresubscriptions

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The more-subscriptions widget's button: its icon (the partner's button art), clickable. Written from the widget's call.
 */
@Composable
internal fun VijuButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        VijuButtonIcon()
    }
}
