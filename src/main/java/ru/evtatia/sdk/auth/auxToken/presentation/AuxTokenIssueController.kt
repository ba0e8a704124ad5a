/*
 * Runs the auxiliary-token issuing flow for one activity. On first composition it asks the view
 * model to load authorization info for the given token, scopes and client id. It then maps
 * view-model states to screen states and draws the screen. Proceeding, or confirming the access
 * dialog, sends IssueAuxToken. An AuxTokenIssued effect ends the activity with RESULT_OK, while
 * failures and exceptions become notices on a channel that the screen reads. Cancelling ends the
 * activity with RESULT_CANCELED.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import dialogs.ConfirmationDialog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
internal fun AuxTokenIssueController(
    viewModel: RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>,
    accessToken: String,
    scopes: List<AuxTokenScope>,
    authCenterClientId: String,
    resourceMapper: ResourceMapper,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // Remembered so the screen and both collectors share one channel across recompositions; it is
    // a rendezvous channel, so each send suspends until the screen receives the notice.
    val noticeChannel = remember { Channel<NoticeEvent>() }
    // Saveable, so an open access dialog stays open after a configuration change.
    var showAccessDialog by rememberSaveable { mutableStateOf(false) }

    // When there is no activity, the safe call skips both steps and nothing happens.
    fun finishWithCancel() {
        activity?.apply {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    fun loadAuxAuthorizationInfo() {
        viewModel.handleAction(
            AuxTokenIssue.Action.LoadAuxAuthorizationInfo(
                accessToken,
                scopes,
                authCenterClientId
            )
        )
    }

    // Keyed on the effects channel, mapper and activity, so collection restarts if any of them
    // changes; receiveAsFlow hands each effect to a single collector only.
    LaunchedEffect(viewModel.effects, resourceMapper, activity) {
        viewModel.effects.receiveAsFlow().collect { effect ->
            when (effect) {
                is AuxTokenIssue.Effect.AuxTokenIssued -> {
                    // The caller reads the token from the "auxToken" extra; with no activity the
                    // token is not delivered.
                    activity?.apply {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(
                                "auxToken",
                                effect.auxToken
                            )
                        )
                        finish()
                    }
                }

                is AuxTokenIssue.Effect.AuxTokenIssueFailed -> {
                    // Failures go through the resource mapper so each one gets its own message.
                    noticeChannel.noticeError(resourceMapper.map(effect.failure))
                }
            }
        }
    }

    LaunchedEffect(viewModel.exceptions, context) {
        // Every exception, whatever its content, produces the same default error notice.
        viewModel.exceptions.receiveAsFlow().collect {
            noticeChannel.send(NoticeFactory.createError(context, R.string.auth_default_error, "getString(...)"))
        }
    }

    // The mapped flow is remembered so recomposition does not rebuild it and restart collection;
    // Progress is shown until the first state arrives.
    val state = remember(viewModel.states, resourceMapper) {
        viewModel.states.map { mapToUiState(it, resourceMapper) }
    }.collectAsState(AuxTokenIssueUiState.Progress).value

    AuxTokenIssueScreen(
        state = state,
        noticeChannel = noticeChannel,
        onFinish = ::finishWithCancel,
        onProceed = {
            viewModel.handleAction(
                AuxTokenIssue.Action.IssueAuxToken(
                    accessToken,
                    scopes,
                    authCenterClientId
                )
            )
        },
        onShowAccessDialog = { showAccessDialog = true },
        onRetry = ::loadAuxAuthorizationInfo
    )

    // Dismissing only hides the dialog, while cancelling finishes the activity as cancelled.
    if (showAccessDialog) {
        ShowAccessDialog(
            onCancel = ::finishWithCancel,
            onConfirm = {
                viewModel.handleAction(
                    AuxTokenIssue.Action.IssueAuxToken(
                        accessToken,
                        scopes,
                        authCenterClientId
                    )
                )
            },
            onDismiss = { showAccessDialog = false },
        )
    }

    // The Unit key makes the load run once when the controller enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loadAuxAuthorizationInfo()
    }
}

/**
 * Fills ConfirmationDialog with the access-permission strings and passes the three callbacks
 * through unchanged.
 */
@Composable
private fun ShowAccessDialog(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    ConfirmationDialog(
        title = stringResource(R.string.auth_allow_access_dialog_title),
        message = stringResource(R.string.auth_allow_access_dialog_message),
        negativeButtonText = stringResource(R.string.auth_allow_access_dialog_negative_action),
        positiveButtonText = stringResource(R.string.auth_allow_access_dialog_positive_action),
        cancelable = true,
        onCancel = onCancel,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
