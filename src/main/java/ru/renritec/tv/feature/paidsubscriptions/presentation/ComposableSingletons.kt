package ru.renritec.tv.feature.paidsubscriptions.presentation

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.colorResource
import ru.renritec.uikit.tv.R
import ru.renritec.uikit.tv.theme.TvRenritecTheme

// Content of the paid subscriptions screen wrapped in the TV theme on a black surface
internal val paidSubscriptionsContent: @Composable (FocusRequester) -> Unit = { focusRequester ->
    TvRenritecTheme {
        Surface(color = colorResource(R.color.main_black)) {
            // The caller's focusRequester is handed to the screen unchanged, so the caller can
            // request its focus.
            PaidSubscriptionsScreen(focusRequester = focusRequester)
        }
    }
}
