/*
 * Runs the failure screen shown at the end of authentication. View-model state and the failure
 * text are mapped to a UI state, button taps go back as actions, and emitted effects open a
 * support bottom sheet, start a call or email, or leave the flow. One remembered channel is shared
 * by the screen and the call and email helpers, so that any of them can post notices. A second
 * observed stream posts a generic error notice into that channel.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import effects.collectAsMappedState
import effects.observeChannel
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.impl.Notices
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheet
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.callPhone
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.views.notice.b_2
import ru.evtatia.sdk.march.RuntimeViewModel as s_2
import ru.evtatia.sdk.guiCompose.views.components.hideSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AuthFinishingFailureController(
    viewModel: s_2<AuthFinishingFailure.State, AuthFinishingFailure.Action, AuthFinishingFailure.Effect>,
    supportPhone: String,
    supportEmail: String,
    failure: String,
    navigationActions: DefaultNavigationActions,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // Kept in remember so the screen and the helpers keep using the same channel across
    // recompositions.
    val eventHandler = remember {
        Channel<b_2>()
    }
    val bottomSheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Held only with remember, so the sheet's visibility is lost if this composable leaves
    // composition.
    val isBottomSheetVisible = remember {
        mutableStateOf(false)
    }

    observeChannel(
        viewModel.c,
    ) { effect ->
        when (effect) {
            is AuthFinishingFailure.Effect.ShowContactsDialog -> isBottomSheetVisible.value = true
            is AuthFinishingFailure.Effect.CallPhone -> context.callPhone(supportPhone, eventHandler)
            is AuthFinishingFailure.Effect.SendEmail -> context.sendEmail(supportEmail, eventHandler = eventHandler)
            is AuthFinishingFailure.Effect.Finish -> activity.finish(navigationActions)
        }
    }

    // Every item from this stream, whatever it holds, becomes the same default error notice.
    observeChannel(
        viewModel.d,
    ) {
        eventHandler.send(
            Notices.fromStringResource(context, R.string.auth_default_error, "getString(...)")
        )
    }

    val state = collectAsMappedState(
        viewModel.b,
        AuthFinishingFailureUiState.Init,
        remember(failure) {
            { state: AuthFinishingFailure.State ->
                mapToUiState(state, failure)
            }
        }
    )

    AuthFinishingFailureScreen(
        state.value,
        eventHandler,
        { viewModel.x(AuthFinishingFailure.Action.OpenContacts) },
        { viewModel.x(AuthFinishingFailure.Action.Confirm) },
        { activity.finish(navigationActions) },
    )

    if (isBottomSheetVisible.value) {
        SupportBottomSheet(
            supportPhone,
            bottomSheetState,
            { viewModel.x(AuthFinishingFailure.Action.OpenEmail) },
            { viewModel.x(AuthFinishingFailure.Action.OpenPhone) },
            {
                // The flag is cleared inside the hideSheet callback, not before the call.
                hideSheet(bottomSheetState, scope) { isBottomSheetVisible.value = false }
            },
        )
    }
}

// Cancels the whole auth process when hosted by AuthEntryActivity, otherwise resets the navigation.
private fun Activity?.finish(actions: DefaultNavigationActions) {
    // A null activity is not an AuthEntryActivity, so it takes the reset branch.
    if (this is AuthEntryActivity) {
        actions.cancelProcess()
    } else actions.reset()
}
