/*
 * Binds an email-confirmation store to its Compose screen by turning the store's effects, errors
 * and states into navigation, notices, overlays and UI state, and by turning screen events into
 * store actions. One effect collector handles navigation, help, the expire dialog and failures,
 * and a second collector turns every store error into a default notice. Both send notices into one
 * channel, which the screen also receives. Two pieces of local state decide whether the expire
 * dialog and the wait-confirmation sheet are shown. An analytics action is sent once when the
 * controller enters composition.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessSetEmail
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmailConfirmController(
    viewModel: AccountStore<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>,
    route: AuthRoute.EmailConfirm,
    resultData: ResultData,
    config: RemoteConfig?,
    resourceMapper: ResourceMapper,
    productType: Config.ProductType,
    navigationActions: DefaultNavigationActions,
    showHelp: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so that recompositions keep the same channel, since the failure handler, the
    // error collector and the screen all share it.
    val channel = remember { Channel<NoticeEvent>() }
    val scope = rememberCoroutineScope()
    // Null means the wait sheet is hidden. A non-null value both shows the sheet and carries the
    // time the failure handler supplied.
    val waitConfirmationState = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val sheetState = rememberModalBottomSheetState()
    // rememberSaveable keeps the expire-dialog flag across configuration changes, while the
    // wait-sheet data above uses plain remember and is not kept.
    val expireDialogVisible = rememberSaveable { createExpireDialogState() }

    // Keyed on the effects channel, so collection restarts only if the store exposes a different
    // channel. receiveAsFlow consumes each effect once, so a second reader would take effects away
    // from this one.
    LaunchedEffect(viewModel.effects) {
        viewModel.effects.receiveAsFlow().collect { effect ->
            when (effect) {
                is EmailConfirm.Effect.ShowFailure -> handleFailure(
                    channel,
                    effect.failure,
                    resourceMapper
                ) {
                    // The failure handler calls this with a time, which opens the
                    // wait-confirmation sheet for that moment.
                    setWaitConfirmationTime(waitConfirmationState, it)
                }
                is EmailConfirm.Effect.ShowExpireDialog -> expireDialogVisible.value = true
                is EmailConfirm.Effect.ShowNextStep -> {
                    // Stored in the shared resultData before navigating, so the checkbox choice is
                    // recorded before the next step's route is reached.
                    resultData.marketingNewsLetterByEmailAccepted = effect.offersIsChecked
                    navigationActions.navigate(effect.process, route)
                }
                is EmailConfirm.Effect.ResetProcess -> navigationActions.reset()
                EmailConfirm.Effect.ShowHelp -> showHelp()
                // Returns to email entry by building a set-email process from the route's process
                // id and current expiry, with false and null for the last two fields.
                EmailConfirm.Effect.ToEmailEntered -> navigationActions.navigate(
                    EnrollmentProcessSetEmail(
                        route.processId,
                        route.expireAt.value,
                        false,
                        null
                    ),
                    route
                )
            }
        }
    }

    // The content of each error is ignored: whatever arrives, the same default error notice is
    // sent to the shared channel.
    LaunchedEffect(channel, context) {
        viewModel.errors.receiveAsFlow().collect {
            channel.send(
                NoticeFactory.createError(context, R.string.auth_default_error, "getString(...)")
            )
        }
    }

    // Each store state is combined with the route's email and next-resend time. Init is shown
    // until the first state arrives.
    val value = viewModel.states.map { mapStateToUiState(resourceMapper, route, it) }
        .collectAsState(EmailConfirmUiState.Init)

    // The arguments are positional, so their order must match EmailConfirmScreen's parameter list.
    // Each lambda forwards to one store helper below.
    EmailConfirmScreen(
        value.value,
        channel,
        route.isCurrentUserAccountEmail,
        config,
        route.processType,
        productType,
        { viewModel.toEmailEntered() },
        { viewModel.onCodeChanged(route, it) },
        { viewModel.onOffersChecked(it) },
        { viewModel.retryProcess(route) },
        { viewModel.checkExpiration(route) },
        { viewModel.showHelp() },
        { viewModel.forgotPassword(route) },
        navigationActions::back
    )

    // The flag is set by the ShowExpireDialog effect and cleared only through the dismiss
    // callback.
    if (expireDialogVisible.value) {
        ExpireDialog(
            resourceMapper,
            route.processType,
            { viewModel.restartProcess() },
            { dismissExpireDialog(expireDialogVisible) }
        )
    }

    waitConfirmationState.value?.let {
        WaitConfirmationBottomSheet(
            it,
            sheetState,
            {
                dismissWaitConfirmationSheet(sheetState, scope, waitConfirmationState)
            }
        )
    }

    // Keyed on Unit, so the analytics action is sent once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.accept(EmailConfirm.Action.SendAnalyticsForScreen(route.processType))
    }
}

/**
 * Reads nextResendFrom.value at each mapping, so every emitted state uses the route's resend time
 * as it stands at that moment.
 */
private fun mapStateToUiState(
    resourceMapper: ResourceMapper,
    confirm: AuthRoute.EmailConfirm,
    state: EmailConfirm.State
) = state.mapToUiState(
    resourceMapper,
    confirm.email,
    confirm.nextResendFrom.value
)

private fun dismissExpireDialog(mutableState: MutableState<Boolean>) {
    mutableState.value = false
}

/**
 * The sheet animates closed first, and its data is cleared only when the hide job completes.
 * invokeOnCompletion also runs if that job is cancelled, so the data is cleared either way.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun dismissWaitConfirmationSheet(
    state: SheetState,
    coroutineScope: CoroutineScope,
    waitConfirmationState: MutableState<WaitConfirmationBottomSheetData?>
) {
    coroutineScope.launch {
        state.hide()
    }.invokeOnCompletion { hideWaitConfirmationSheet(waitConfirmationState) }
}

private fun AccountStore<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>.retryProcess(
    confirm: AuthRoute.EmailConfirm
) {
    // The retry carries the route's process type and id so the store knows which process to
    // repeat.
    accept(EmailConfirm.Action.Retry(confirm.processType, confirm.processId))
}

private fun hideWaitConfirmationSheet(
    state: MutableState<WaitConfirmationBottomSheetData?>
) {
    // Setting null removes the sheet from composition on the next recomposition.
    state.value = null
}

private fun setWaitConfirmationTime(
    state: MutableState<WaitConfirmationBottomSheetData?>,
    timeToConfirm: OffsetDateTime
) {
    // Replacing the value with a new instance shows the sheet, or updates it with the new time if
    // it is already open.
    state.value = WaitConfirmationBottomSheetData(timeToConfirm)
}

private fun AccountStore<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>.showHelp() {
    accept(EmailConfirm.Action.ShowHelp)
}

private fun AccountStore<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>.toEmailEntered() {
    accept(EmailConfirm.Action.ToEmailEntered)
}

private fun AccountStore<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>.forgotPassword(
    confirm: AuthRoute.EmailConfirm
) {
    // Like Retry, this carries the route's process type and id.
    accept(
            EmailConfirm.Action.Forgot(
                confirm.processType,
                confirm.processId
            )
    )
}

/**
 * A MutableState holding a Boolean can be saved by rememberSaveable without a custom saver.
 */
private fun createExpireDialogState(): MutableState<Boolean> = mutableStateOf(false)

private fun AccountStore<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>.checkExpiration(
    confirm: AuthRoute.EmailConfirm
) {
    // Reads the route's expiry at the moment of the call, so the check uses the latest expireAt
    // value.
    accept(
        EmailConfirm.Action.CheckExpiration(
            confirm.processType,
            confirm.processId,
            confirm.expireAt.value
        )
    )
}

private fun AccountStore<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>.restartProcess() {
    accept(EmailConfirm.Action.RestartProcess)
}

private fun AccountStore<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>.onCodeChanged(
    confirm: AuthRoute.EmailConfirm,
    code: String
) {
    // Each keystroke passes the raw code together with the route's expected secret length, and the
    // store decides what to do with them.
    accept(
        EmailConfirm.Action.CodeChanged(
            code,
            confirm.secretLength
        )
    )
}

private fun AccountStore<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>.onOffersChecked(
    checked: Boolean
) {
    // Forwards only the checkbox value. It reaches resultData later, through the ShowNextStep
    // effect.
    accept(EmailConfirm.Action.OffersChecked(checked))
}
