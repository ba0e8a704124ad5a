/*
 * Shows a bottom sheet that waits for confirmation, driven by a runtime view model built from the
 * sheet data's estimation time. A Close effect from the view model dismisses the sheet, and its
 * errors become error notices sent to a remembered channel. Its models are mapped to UI state and
 * drawn by WaitConfirmationScreen.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

import flows.observe
import flows.observeAsState

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.auth.waitConfirm.impl.WaitConfirmationViewModelFactory
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaitConfirmationBottomSheet(
    data: WaitConfirmationBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val noticeEventChannel = remember { Channel<NoticeEvent>() }
    // The factory lambda is remembered per data, and lazy creates the factory only when the view
    // model lookup first reads it.
    val viewModelFactory by lazy(
        remember(data) {
            {
                WaitConfirmationViewModelFactory(data.estimation)
            }
        }
    )
    // With a fixed key, an existing view model for this owner is reused, and the factory runs only
    // when none exists yet.
    val viewModel: RuntimeViewModel<WaitConfirmation.State, WaitConfirmation.Action, WaitConfirmation.Effect> =
        viewModel(key = "WaitConfirmation", factory = viewModelFactory)
    observe(viewModel.events) { effect: WaitConfirmation.Effect ->
        when (effect) {
            is WaitConfirmation.Effect.Close -> {
                onDismiss()
            }
        }
    }
    observe(viewModel.errors) { _: Throwable ->
        noticeEventChannel.send(NoticeEvent.Error(context.getString(R.string.auth_default_error)))
    }

    // Until the view model emits a model, the screen shows Content built from the given
    // estimation.
    val state by observeAsState(
        viewModel.models,
        WaitConfirmationUiState.Content(data.estimation)
    ) { it.mapToUiState() }
    WaitConfirmationScreen(state, sheetState, onDismiss)
}
