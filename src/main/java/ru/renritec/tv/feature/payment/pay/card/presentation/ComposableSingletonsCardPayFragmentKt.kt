/*
 * Holds the card payment screen as a composable lambda that wraps CardPayScreen in the TV theme,
 * passing the focus requester through.
 */
package ru.renritec.tv.feature.payment.pay.card.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import ru.renritec.uikit.tv.theme.TvRenritecTheme

internal val cardPayScreenContent: @Composable (FocusRequester) -> Unit = { focusRequester ->
    TvRenritecTheme {
        CardPayScreen(
            focusRequester
        )
    }
}
