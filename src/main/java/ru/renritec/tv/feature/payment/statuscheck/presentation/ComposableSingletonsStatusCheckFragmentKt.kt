package ru.renritec.tv.feature.payment.statuscheck.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import ru.renritec.uikit.tv.theme.TvRenritecTheme

internal object ComposableSingletonsStatusCheckFragmentKt {
    val lambdaStatusCheckScreen: @Composable () -> Unit = {
        StatusCheckScreen()
    }

    /**
     * The FocusRequester argument is ignored. The screen always renders inside TvRenritecTheme.
     */
    val lambda: @Composable (FocusRequester) -> Unit = {
        TvRenritecTheme(lambdaStatusCheckScreen)
    }
}
