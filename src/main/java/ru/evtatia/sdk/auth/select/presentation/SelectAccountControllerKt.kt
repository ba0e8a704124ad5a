/*
 * Connects the account-selection screen to an AccountStore. Store effects become navigation calls,
 * error notices or an expiry-dialog flag. Store state is mapped to a UI state, and user callbacks
 * are turned into actions sent back to the store. Failure effects and generic store errors both
 * feed one remembered channel, which the screen reads to show notices. The expiry dialog's
 * visibility lives in saveable state: the ShowExpireDialog effect sets it and the dialog's dismiss
 * callback clears it.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.channels.Channel

import observing.ObserveChannel
import observing.observeAsState

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@Composable
fun SelectAccountController(
    viewModel: AccountStore,
    route: AuthRoute.SelectAccount,
    config: Config,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions
) {

    val context = LocalContext.current
    // The channel is remembered so it survives recompositions, letting both mapped failures and
    // default errors reach the same notice display inside SelectAccountScreen.
    val errorChannel = remember { Channel<NoticeEvent>() }

    // rememberSaveable keeps the dialog open across configuration changes, and the flag stays true
    // until dismissExpireDialog resets it.
    val expireState = rememberSaveable { mutableStateOf(false) }
    ObserveChannel(viewModel.effects) { effect ->
        when (effect) {
            is SelectAccount.Effect.ShowLoginStep -> {
                // Each Show...Step effect hands its own process object, together with the current
                // route, to navigate.
                navigationActions.navigate(
                    effect.loginProcess, route
                )
            }

            is SelectAccount.Effect.ShowRegistrationStep -> {
                navigationActions.navigate(
                    effect.registrationProcess, route
                )
            }

            is SelectAccount.Effect.ShowPasswordRecoveryStep -> {
                navigationActions.navigate(
                    effect.passwordRecoveryProcess, route
                )
            }

            is SelectAccount.Effect.ShowEnrollmentStep -> {
                navigationActions.navigate(
                    effect.enrollmentProcess, route
                )
            }

            is SelectAccount.Effect.ResetProcess -> {
                navigationActions.reset()
            }

            is SelectAccount.Effect.ShowFailure -> {
                // Failures carried by effects are turned into text through resourceMapper, while
                // anything arriving on viewModel.errors gets the fixed auth_default_error string
                // instead.
                val error = resourceMapper.map(effect.failure)
                errorChannel.noticeError(error)
            }

            is SelectAccount.Effect.ShowExpireDialog -> {
                expireState.value = true
            }
        }
    }
    ObserveChannel(viewModel.errors) {
        errorChannel.noticeError(
            context.getString(R.string.auth_default_error)
        )
    }

    // SelectAccountUiState.Content is the initial value shown before the store emits, and each
    // later SelectAccount.State passes through mapToUiState.
    val state = observeAsState(viewModel.state, SelectAccountUiState.Content) { it: SelectAccount.State ->
        mapToUiState(it)
    }.value
    val processType = route.processType
    val productType = config.productType
    val accounts = route.accounts
    val remote = config.remoteConfig
    val showServices = config.showServices
    val showNewAccountInformer = config.showNewAccountInformer
    val onBack: () -> Unit = navigationActions::back
    // Keyed on viewModel and route, so both lambdas are rebuilt only when either key changes and
    // otherwise keep the same identity across recompositions.
    val onCreateNewAccount = remember(viewModel, route) {
        { createNewAccount(viewModel, route) }
    }
    val onSelectAccount = remember(viewModel, route) {
        { account: String -> handleAccountSelected(viewModel, route, account) }
    }
    SelectAccountScreen(
        state = state,
        errorChannel = errorChannel,
        processType = processType,
        productType = productType,
        accounts = accounts,
        remote = remote,
        showServices = showServices,
        showNewAccountInformer = showNewAccountInformer,
        onBack = onBack,
        onCreateNewAccount = onCreateNewAccount,
        onSelectAccount = onSelectAccount
    )

    // Confirming the dialog sends RestartProcess to the store, while dismissing it only hides the
    // dialog and sends nothing.
    if (expireState.value) {
        ExpireDialog(
            resourceMapper,
            route.processType,
            { restartProcess(viewModel) },
            { dismissExpireDialog(expireState) }
        )
    }

    // Reports the screen to analytics once it enters the composition
    LaunchedEffect(null) {
        // The constant null key means recompositions never resend the event, but leaving and
        // re-entering the composition does.
        viewModel.send(SelectAccount.Action.SendAnalyticsForScreen(route.processType))
    }
}

/**
 * Despite the names, account holds the route and it holds the selected account string. The action
 * combines that string with the route's process type, process id and expiry, so a null expireAt
 * yields a null expiry.
 */
private fun handleAccountSelected(
    viewModel: AccountStore,
    account: AuthRoute.SelectAccount,
    it: String,
) {
    viewModel.send(
        SelectAccount.Action.SelectAccount(
            it,
            account.processType,
            account.processId,
            account.expireAt?.value
        )
    )
}

private fun restartProcess(viewModel: AccountStore) {
    viewModel.send(SelectAccount.Action.RestartProcess)
}

private fun dismissExpireDialog(expireState: MutableState<Boolean>) {
    expireState.value = false
}

/**
 * The action carries the route's process id, prefilled email, back-stack flag and process type.
 */
private fun createNewAccount(
    viewModel: AccountStore,
    route: AuthRoute.SelectAccount
) {
    viewModel.send(
        SelectAccount.Action.CreateNewAccount(
            route.processId,
            route.prefilledEmail,
            route.isAddedToBackStack,
            route.processType
        )
    )
}
