/*
 * Connects the password-creation screen to its runtime view model. Screen callbacks become
 * `PasswordCreate` actions. One-shot effects and exceptions from the view model become navigation,
 * saved result data, error notices or the expiry dialog. States are mapped into a UI model for
 * `PasswordCreateScreen`. Notices go through one channel that both the effect handlers and the
 * screen share, and the dialog's visibility is a saveable flag that effects set and dismissal
 * clears.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.channels.Channel

import notices.NoticeFactory
import observers.CollectChannel
import observers.collectMappedAsState

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
internal fun PasswordCreateController(
    viewModel: RuntimeViewModel<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>,
    route: AuthRoute.PasswordCreate,
    resultData: ResultData,
    remoteConfig: RemoteConfig,
    productType: Config.ProductType,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
) {
    val context = LocalContext.current
    // `remember` keeps one channel across recompositions, so the notices sent by the handlers
    // below reach the same channel the screen was given.
    val errorsChannel = remember { Channel<NoticeEvent>() }
    // `rememberSaveable` keeps the flag through configuration changes, so an open expiry dialog is
    // shown again after, for example, a rotation.
    var isExpireDialogShown by rememberSaveable {
        mutableStateOf(false)
    }

    val onBack = navigationActions::back

    CollectChannel(viewModel.effects) { effect ->
        when (effect) {
            is PasswordCreate.Effect.ShowExpireDialog -> {
                isExpireDialogShown = true
            }

            is PasswordCreate.Effect.ShowError -> {
                // An expired process sets the dialog flag instead of sending a notice. Every other
                // error becomes a notice, as decided in `showError`.
                errorsChannel.showError(context, effect.error) {
                    isExpireDialogShown = true
                }
            }

            is PasswordCreate.Effect.ShowFailure -> {
                val title = resourceMapper.map(effect.failure)
                errorsChannel.noticeError(title)
            }

            is PasswordCreate.Effect.ShowNextStep -> {
                // The offers checkbox value is written into `resultData` before navigating away.
                // The registration branch below does the same with its own effect type.
                resultData.setMarketingNewsLetterByEmailAccepted(effect.isOffersChecked)
                navigationActions.navigate(
                    effect.process,
                    route,
                )
            }

            is PasswordCreate.Effect.ShowRegistrationNextStep -> {
                resultData.setMarketingNewsLetterByEmailAccepted(effect.isOffersChecked)
                navigationActions.navigate(
                    effect.process,
                    route,
                )
            }

            is PasswordCreate.Effect.ResetProcess -> {
                // `ResetProcess` navigates only through `reset()` and does not touch the dialog
                // flag.
                navigationActions.reset()
            }
        }
    }

    // Every exception of the view model is shown as the default error notice
    CollectChannel(viewModel.exceptions) {
        // `Channel()` with no arguments is a rendezvous channel, so this `send` suspends until the
        // notice is received.
        errorsChannel.send(
            NoticeFactory.create(
                context.getString(R.string.auth_default_error)
            )
        )
    }

    // Until the first state arrives, the screen renders `Content(true)`. After that, each emitted
    // state goes through `mapToUiState`.
    val uiModel by collectMappedAsState(
        viewModel.states,
        PasswordCreateUiState.Content(true),
    ) { it.mapToUiState() }

    PasswordCreateScreen(
        uiModel = uiModel,
        errorsChannel = errorsChannel,
        isEmailSet = route.isEmailSet,
        remoteConfig = remoteConfig,
        processType = route.processType,
        productType = productType,
        onBack = onBack,
        onFirstPasswordChanged = { viewModel.handleAction(PasswordCreate.Action.FirstPasswordChanged(it)) },
        onSecondPasswordChanged = { viewModel.handleAction(PasswordCreate.Action.SecondPasswordChanged(it)) },
        onDisplayPassword = { viewModel.handleAction(PasswordCreate.Action.DisplayPassword(route.processType)) },
        onGeneratedPasswordSet = { viewModel.handleAction(PasswordCreate.Action.SetGeneratedPassword(it)) },
        validateBeforeSubmit = {
            viewModel.handleAction(
                PasswordCreate.Action.ValidateBeforeSubmit(
                    route.processType,
                    route.processId,
                    route.expireAt?.value,
                )
            )
        },
        onOffersChecked = { viewModel.handleAction(PasswordCreate.Action.OffersChecked(it)) }
    )

    // Confirming the dialog asks the view model to restart the process. Only dismissal resets the
    // flag to false here.
    if (isExpireDialogShown) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = route.processType,
            onConfirm = {
                viewModel.handleAction(PasswordCreate.Action.RestartProcess)
            },
            onDismiss = {
                isExpireDialogShown = false
            }
        )
    }

    // With the `Unit` key, the analytics action is sent once each time this controller enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleAction(
            PasswordCreate.Action.SendAnalyticsForScreen(route.processType)
        )
    }
}

/**
 * Picks exactly one outcome per error. `ProcessExpired` only invokes `onExpired` and sends
 * nothing. `ErrorPasswordRequirementsViolated` sends a notice with the error's own title. Any
 * other `ProcessError` sends the default error string.
 */
private suspend fun Channel<NoticeEvent>.showError(
    context: Context,
    error: ProcessError,
    onExpired: () -> Unit,
) {
    when (error) {
        is RegistrationProcessError.ProcessExpired -> {
            onExpired()
        }

        is ErrorPasswordRequirementsViolated -> {
            send(
                NoticeFactory.create(
                    error.title
                )
            )
        }

        else -> {
            send(
                NoticeFactory.create(
                    context.getString(R.string.auth_default_error)
                )
            )
        }
    }
}
