/*
 * Connects the QR-auth failure screen to its store. Effects finish the host activity with a result
 * code. Any exception becomes a default error notice, which is sent through a channel that the
 * screen receives. States are mapped to UI content using the route's failure. The close button,
 * the retry button and the navigation-bar close callback each send one action to the store.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import android.app.Activity

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.channels.Channel

import backpress.BlockNaviBarWrapper
import mvi.collectAsMappedState
import mvi.observe

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@Composable
internal fun QrAuthFailureController(
    viewModel: AccountStore<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>,
    route: QrAuthRoute.AuthFailure,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // Remembered so one channel lasts across recompositions; a default Channel is a rendezvous
    // channel, so send suspends until the screen receives the notice.
    val noticesChannel = remember { Channel<NoticeEvent>() }
    // Navigation effects
    observe(viewModel.effects) {
        when (it) {
            // With no host activity the effect is dropped; the result is set before finish so the
            // caller gets RESULT_CANCELED.
            QrAuthFailureContract.Effect.CloseScreen -> activity?.let { act ->
                act.setResult(Activity.RESULT_CANCELED)
                act.finish()
            }
            // Result code 200 asks the caller to show the scan screen again
            QrAuthFailureContract.Effect.ShowScanScreen -> activity?.let { act ->
                act.setResult(200)
                act.finish()
            }
        }
    }
    // Error handling
    observe(viewModel.exceptions) { throwable ->
        noticesChannel.send(
            NoticeFactory.createNotice(
                context,
                R.string.auth_default_error,
                "getString(...)",
            )
        )
    }
    // Map state to UI state
    val state = collectAsMappedState(
        viewModel.states,
        QrAuthFailureUiState.Content(route.failure),
        remember(route) {
            { state: QrAuthFailureContract.State -> mapToContent(route, state) }
        },
    ).value
    // Screen
    QrAuthFailureScreen(
        state,
        noticesChannel,
        remember(viewModel) { { onCloseClick(viewModel) } },
        remember(viewModel) { { onRetryScanClick(viewModel) } },
    )
    BlockNaviBarWrapper(
        closeCallback = remember(viewModel) { { onCloseButtonClick(viewModel) } }
    )
}

/**
 * Mapper for collectAsMappedState; it uses route.failure, the same value that builds the initial
 * Content shown before the store emits.
 */
private fun mapToContent(
    route: QrAuthRoute.AuthFailure,
    state: QrAuthFailureContract.State,
): QrAuthFailureUiState.Content =
    state.mapToUiState(route.failure)

/**
 * The caller wraps this in remember(viewModel), so the lambda is rebuilt only when the store
 * changes.
 */
private fun onRetryScanClick(
    s: AccountStore<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>,
) {
    s.handleAction(QrAuthFailureContract.Action.RetryScan)
}

private fun onCloseClick(
    s: AccountStore<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>,
) {
    s.handleAction(QrAuthFailureContract.Action.Close)
}

/**
 * Sends the same Close action as onCloseClick and is used only as BlockNaviBarWrapper's close
 * callback.
 */
private fun onCloseButtonClick(
    s: AccountStore<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>,
) {
    s.handleAction(QrAuthFailureContract.Action.Close)
}
