/*
 * Hosts the confirmation-help screen in Compose by wiring the view model's outputs to side effects
 * and rendering ConfirmationHelpScreen from the mapped UI state. A ShowSupport effect opens the
 * feedback page through the platform URI handler. Any error becomes an error notice sent through a
 * remembered channel that is passed to the screen. The help button sends the ShowSupport action to
 * the view model, and back navigation is left to navigationActions.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler

import kotlinx.coroutines.channels.Channel

import pl.e_2

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.guiCompose.views.notice.b_2
import ru.evtatia.sdk.march.RuntimeViewModel

private val feedbackUrl = "https://$baseHost/page?id=536016#feedback"

@Composable
internal fun ConfirmationHelpController(
    viewModel: RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>,
    route: AuthRoute.ConfirmationHelp,
    isSupportAvailable: Boolean,
    navigationActions: DefaultNavigationActions
) {
    val context = LocalContext.current

    // Remembered so the same channel survives recomposition. A new channel on each recomposition
    // would lose notices sent after the screen already holds the old one.
    val noticeEventChannel = remember { Channel<b_2>() }

    val uriHandler = LocalUriHandler.current
    val handleEffect: suspend (ConfirmationHelp.Effect) -> Unit = { effect ->
        when (effect) {
            is ConfirmationHelp.Effect.ShowSupport -> uriHandler.openUri(feedbackUrl)
        }
    }

    // The throwable itself is ignored, so every error shows the same default auth error text.
    val handleError: suspend (Throwable) -> Unit = { _ ->
        noticeEventChannel.send(
            NoticeFactory.errorNotice(
                context,
                R.string.auth_default_error,
                "getString(...)",
            )
        )
    }

    e_2.s(viewModel.c, handleEffect)
    e_2.s(viewModel.d, handleError)
    val uiState: ConfirmationHelpUiState by e_2.t(
        viewModel.b,
        ConfirmationHelpUiState.Init
    ) { state -> state.mapToUiState(route.title, route.description, isSupportAvailable) }

    ConfirmationHelpScreen(
        uiState,
        noticeEventChannel,
        { onHelpClick(viewModel = viewModel) },
        navigationActions::back
    )
}

private fun onHelpClick(
    viewModel: RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>
) {
    viewModel.x(ConfirmationHelp.Action.ShowSupport)
}
