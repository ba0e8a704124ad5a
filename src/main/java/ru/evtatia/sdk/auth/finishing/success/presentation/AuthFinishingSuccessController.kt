/*
 * Connects the final authorization screen to a state-machine view model. User actions become
 * dispatched actions. One-shot effects become navigation or a completed result for the caller.
 * View model notices reach the screen through a local channel. State is mapped to a UI state that
 * starts as Progress. A saveable flag shows an access confirmation dialog.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import dialogs.ConfirmDialog
import kotlinx.coroutines.channels.Channel
import observers.ObserveEffect
import observers.observeAsState
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Сreates composable to display screen "AuthFinishingSuccess" and return intentions to AuthFinishingSuccessViewModel
 *
 * @param viewModel intention receiver
 * @param route contains data to start the screen
 * @param resourceMapper maps arguments to resource ids
 * @param navigationActions router module
 */
@Composable
public fun AuthFinishingSuccessController(
    viewModel: RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>,
    route: AuthRoute.AuthFinishingSuccess,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
    finishAuthWithResult: (String, UserAccount) -> Unit,
    finish: () -> Unit
) {
    val context = LocalContext.current
    // rememberSaveable keeps the dialog open across activity recreation, where plain remember
    // would reset it to hidden.
    val allowAccessDialog = rememberSaveable { mutableStateOf(false) }
    // Channel() is a rendezvous channel, so each send suspends until the screen receives the
    // notice.
    val notices = remember { Channel<NoticeEvent>() }

    // Shared by two screen callbacks and by the dialog's confirm and dismiss handlers. It
    // re-requests the acquire with the route's process type and id, then hides the dialog.
    val retry = {
        viewModel.dispatch(AuthFinishingSuccess.Action.LoadAcquire(route.processType, route.processId))
        allowAccessDialog.value = false
    }
    // Both step effects navigate the same way, passing the current route along. Finish hands the
    // token and account to the caller instead of navigating.
    ObserveEffect(viewModel.effects) { effect ->
        when (effect) {
            is AuthFinishingSuccess.Effect.ShowNextStep -> navigationActions.navigate(effect.process, route)
            is AuthFinishingSuccess.Effect.ShowNextRegistrationStep ->
                navigationActions.navigate(effect.process, route)
            is AuthFinishingSuccess.Effect.Finish -> {
                finishAuthWithResult(effect.accessToken, effect.userAccount)
            }
        }
    }

    ObserveEffect(viewModel.notices) {
        // Whatever the view model emits, the screen always gets the same default error notice,
        // because the emitted value is not read.
        notices.send(
            NoticeFactory.errorNotice(
                context,
                R.string.auth_default_error,
                "getString(...)"
            )
        )
    }

    // Until the view model's state first emits, the screen renders Progress.
    val uiState = observeAsState(viewModel.state, AuthFinishingSuccessUiState.Progress) {
        mapToUiState(it, resourceMapper)
    }.value

    // Arguments are positional. The first callback opens the dialog. The second and fifth retry
    // the acquire. The fourth reloads the account.
    AuthFinishingSuccessScreen(
        uiState,
        notices,
        { allowAccessDialog.value = true },
        retry,
        {
            // This sends the same LoadAccount action as the initial load for a non-blank token, so
            // a reload repeats the first request.
            viewModel.dispatch(
                AuthFinishingSuccess.Action.LoadAccount(
                    route.processType,
                    route.accessToken,
                    route.bindSocialAccountResult
                )
            )
        },
        retry,
        finish
    )

    if (allowAccessDialog.value) {
        // The nested lets only gather four strings for the dialog. The negative action resets
        // navigation, while an outside tap on this cancelable dialog retries like the positive
        // action.
        stringResource(R.string.auth_allow_access_dialog_title).let { title ->
            stringResource(R.string.auth_allow_access_dialog_message).let { message ->
                stringResource(R.string.auth_allow_access_dialog_negative_action).let { negativeAction ->
                    stringResource(R.string.auth_allow_access_dialog_positive_action)
                        .let { positiveAction ->
                            ConfirmDialog(
                                title = title,
                                message = message,
                                negativeAction = negativeAction,
                                positiveAction = positiveAction,
                                cancelable = true,
                                onNegative = navigationActions::reset,
                                onPositive = retry,
                                onDismissRequest = retry
                            )
                        }
                }
            }
        }
    }

    // Without an access token the app info or the acquire is loaded, otherwise the account
    LaunchedEffect(null) {
        // The constant null key runs this once each time the composable enters composition, not on
        // recomposition. For example, a token of "  " is blank, so app info is loaded if the route
        // has it, and otherwise the acquire is loaded.
        when {
            route.accessToken.isBlank() -> {
                if (route.applicationInfo != null) {
                    viewModel.dispatch(AuthFinishingSuccess.Action.LoadAppInfo(route.applicationInfo))
                } else {
                    viewModel.dispatch(AuthFinishingSuccess.Action.LoadAcquire(route.processType, route.processId))
                }
            }
            else -> {
                viewModel.dispatch(
                    AuthFinishingSuccess.Action.LoadAccount(
                        route.processType,
                        route.accessToken,
                        route.bindSocialAccountResult
                    )
                )
            }
        }
    }
}
