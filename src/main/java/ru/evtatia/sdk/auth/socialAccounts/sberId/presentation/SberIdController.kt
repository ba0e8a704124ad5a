/*
 * Connects a SberId account store to Compose UI. Store states are mapped to SberIdUiState for
 * SberIdScreen. Effects either go back, show a confirmation dialog, open the Sber app with
 * parameters read from the host activity's intent, or fall through to showEffect. Every store
 * exception becomes a generic error notice. Screen clicks and dialog choices return to the store
 * as Open or Cancel actions, and one remembered notice channel carries errors to the screen from
 * both the store and openSbol.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import collectors.ObserveChannel
import collectors.collectMappedAsState
import dialogs.ConfirmationDialog
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId
import ru.evtatia.sdk.auth.utils.findActivity
import ru.evtatia.sdk.auth.utils.openSbol
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@Composable
fun SberIdController(
    viewModel: AccountStore<SberId.State, SberId.Action, SberId.Effect>,
    dialogTitle: String,
    showEffect: (effect: SberId.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val noticeEventChannel = remember { Channel<NoticeEvent>() }
    val activity: Activity? = context.findActivity()
    val intent: Intent? = activity?.intent

    // rememberSaveable keeps the dialog flag through configuration changes, so an open dialog
    // survives rotation; only the OpenSberDialog effect sets it.
    val dialogVisible : MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    ObserveChannel(viewModel.effects) {
        when(it) {
            is SberId.Effect.Finish -> onBack()
            is SberId.Effect.OpenSberDialog -> { dialogVisible.value = true
            }
            is SberId.Effect.Open -> {
                // If either extra is missing, or there is no activity and so no intent, the flow
                // is cancelled instead of opening.
                val returnUrl = intent?.getStringExtra("ru.evtatia.sdk.auth.sberReturnUrl")
                val params = intent?.getParcelableExtra<SberOauthCodeParameters>("ru.evtatia.sdk.auth.sberOauthCodeParameters")
                if (returnUrl != null && params != null)
                    context.openSbol(params, returnUrl, noticeEventChannel)
                else
                    viewModel.handleAction(SberId.Action.Cancel)
            }
            else -> showEffect(it)
        }
    }


    // The exception itself is ignored; every failure shows the same default error text.
    ObserveChannel(viewModel.exceptions) { noticeEventChannel.send(NoticeEvent(context.getString(R.string.auth_default_error))) }

    // The screen renders SberIdUiState.Empty until the store emits its first state.
    val value by collectMappedAsState(viewModel.states, SberIdUiState.Empty) { it.mapToUiState() }

    SberIdScreen( value, noticeEventChannel , onBack = onBack, onOpenClick = {viewModel.handleAction(SberId.Action.Open)})

    if(dialogVisible.value) {
        ShowAccessDialog(dialogTitle,
            onConfirm =  { viewModel.handleAction(SberId.Action.Open) },
            onDismiss = { viewModel.handleAction(SberId.Action.Cancel) },
            onCancel = { viewModel.handleAction(SberId.Action.Cancel) }
        )
    }
}


@Composable
private fun ShowAccessDialog(dialogTitle: String,
                             onConfirm: () -> Unit,
                             onDismiss: () -> Unit,
                             onCancel : () -> Unit)
{
    // The left button sends Open; both the right button and closing the dialog send Cancel.
    ConfirmationDialog(
        title = dialogTitle,
        message = stringResource(id = R.string.auth_allow_access_dialog_message),
        leftButtonTitle = stringResource(id = R.string.auth_loading_social_account_dialog_ok),
        rightButtonTitle = stringResource(id = R.string.auth_loading_social_account_dialog_cancel),
        showCloseButton = true,
        onLeftButtonClick = onConfirm,
        onRightButtonClick = onDismiss,
        onCancel = onCancel,
    )
}
