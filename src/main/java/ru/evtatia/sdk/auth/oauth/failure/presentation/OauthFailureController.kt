/*
 * Wires the OauthFailure view model to the Compose screen. It handles effects by navigating, turns
 * errors into notices sent through a remembered channel, and maps state into OauthFailureUiState
 * for OauthFailureScreen.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.channels.Channel

import pl.s
import pl.t

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.guiCompose.views.notice.b_2
import ru.evtatia.sdk.march.RuntimeViewModel as s_2

/**
 * OauthFailureController
 * @param viewModel oauthFailure viewModel
 * @param navigationActions router actions
 * */
@Composable
internal fun OauthFailureController(
    viewModel: s_2<OauthFailure.State, OauthFailure.Action, OauthFailure.Effect>,
    navigationActions: DefaultNavigationActions
) {

    val context = LocalContext.current
    // remember keeps one Channel across recompositions, so the error handler and the screen share
    // the same channel.
    val noticeChannel = remember { Channel<b_2>() }

    viewModel.c.s { effect: OauthFailure.Effect ->
        when (effect) {
            is OauthFailure.Effect.CloseScreen -> {
                // CloseScreen cancels the whole auth process rather than stepping back.
                navigationActions.cancelProcess()
            }
        }
    }

    // The Throwable is ignored; every error shows the same auth_default_error notice.
    viewModel.d.s { _: Throwable ->
        noticeChannel.send(NoticeFactory.createNotice(context, R.string.auth_default_error, "getString(...)"))
    }

    // OauthFailureUiState.Content is shown until the first state is mapped.
    val uiState = viewModel.b.t(OauthFailureUiState.Content) {
        it.mapToUiState()
    }.value

    // confirm goes through the view model as Exit, while exit calls back navigation directly.
    OauthFailureScreen(
        uiState = uiState,
        noticeChannel = noticeChannel,
        confirm = { viewModel.x(OauthFailure.Action.Exit) },
        exit = navigationActions::back,
    )
}
