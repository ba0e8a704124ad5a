/*
 * Connects the email-entry step of the auth flow to Compose. It collects the store's effects and
 * exceptions, maps its state to a UI state, and draws the screen, an expiry dialog and a
 * confirmation bottom sheet. User input reaches the store as actions, and the store answers with
 * effects. Those effects either set local UI state (dialog flag, sheet data, notices) or drive
 * navigation. When the next registration step needs two-factor confirmation, a separate activity
 * is started through an activity-result launcher. Its result either confirms the email or leaves
 * the screen.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import observe.ViewModelEffectHandler
import observe.subscribeAsState
import sheet.hide
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.acceptTerms.impl.createNoticeEvent
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore
import ru.evtatia.sdk.two_fa.EvtaTiaTwoFa
import ru.evtatia.sdk.two_fa.analytics.AnalyticsEvent
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmailEnterController(viewModel: AccountStore<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>,
                                  route: AuthRoute.EmailEnter,
                                  config: Config,
                                  remoteConfig: RemoteConfig,
                                  resourceMapper: ResourceMapper,
                                  navigationActions: DefaultNavigationActions) {
    val context = LocalContext.current
    // Created once per composition and shared by the effect handlers, which send into it, and
    // EmailEnterScreen; with the default rendezvous capacity each send suspends until the event is
    // received.
    val noticeChannel = remember { Channel<NoticeEvent>() }
    val coroutineScope = rememberCoroutineScope()
    // A null value means no sheet is shown. It is held with plain remember, so it is lost on
    // recreation, while the expiry flag below uses rememberSaveable and survives it.
    val bottomSheetDataState: MutableState<WaitConfirmationBottomSheetData?> = remember { mutableStateOf(null) }
    val bottomSheetState = rememberModalBottomSheetState()
    val expireDialogState: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    // Whatever event the two-factor SDK reports, only the route's process type is forwarded to the
    // store as SendAnalyticsFromTwoFa.
    val analyticsLogger = object : AnalyticsLogger {
        override fun onNewEvent(event: AnalyticsEvent) {
            viewModel.handleAction(EmailEnter.Action.SendAnalyticsFromTwoFa(route.processType))
        }
    }
    // RESULT_OK confirms the email for the route's processId. Any other result, such as a
    // cancelled confirmation, leaves the screen only when the route is not marked as added to the
    // back stack; otherwise the user stays here.
    val launchContractAuthorize = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.handleAction(EmailEnter.Action.ConfirmEmail(route.processId))
        } else if (!route.isAddedToBackStack) {
            navigationActions.back()
        }
    }
    // The handler is rebuilt whenever one of the listed keys changes, so it always captures the
    // current route, config and launcher.
    ViewModelEffectHandler(viewModel.effects,
        remember<suspend (EmailEnter.Effect) -> Unit>(expireDialogState, noticeChannel, resourceMapper, navigationActions, route, analyticsLogger, launchContractAuthorize, context, config) {
            { effect ->
                when (effect) {
                    is EmailEnter.Effect.ShowFailure -> {
                        // An expired registration process is shown as the expiry dialog rather
                        // than a notice, the same outcome as ShowExpireDialog.
                        if (effect.failure is FeatureFailure &&
                            effect.failure.error is RegistrationProcessError.ProcessExpired
                        ) {
                            expireDialogState.value = true
                        } else {
                            // handleFailure reports failures through the notice channel. Its
                            // callback wraps the value it gets into
                            // WaitConfirmationBottomSheetData, and that non-null data makes the
                            // sheet appear.
                            noticeChannel.handleFailure(
                                effect.failure,
                                resourceMapper
                            ) { bottomSheetDataState.value = WaitConfirmationBottomSheetData(it) }
                        }
                    }

                    is EmailEnter.Effect.ShowExpireDialog -> {
                        expireDialogState.value = true
                    }

                    is EmailEnter.Effect.ShowNextStep -> {
                        navigationActions.navigate(effect.process, route)
                    }

                    is EmailEnter.Effect.ShowNextRegistrationStep -> {
                        // Two-factor steps start an external activity here instead of routing, so
                        // they go through the helper rather than straight to navigate.
                        navigateToNextRegistrationStep(
                            actions = navigationActions,
                            route = route,
                            logger = analyticsLogger,
                            launcher = launchContractAuthorize,
                            context = context,
                            config = config,
                            process = effect.process
                        )
                    }

                    is EmailEnter.Effect.ResetProcess -> {
                        navigationActions.reset()
                    }
                }
            }
        })
    // Any unexpected error from the view model is shown as the default error notice
    ViewModelEffectHandler(viewModel.exceptions,
        remember<suspend (Throwable) -> Unit>(noticeChannel, context) {
            {
                noticeChannel.send(
                    createNoticeEvent(context, R.string.auth_default_error)
                )
            }
        })

    // Until the store emits, the screen shows Content(true). Each emitted state is mapped with
    // resourceMapper, and the mapping lambda is kept until the mapper changes.
    val uiState = viewModel.states.subscribeAsState(
        EmailEnterUiState.Content(true),
        remember(resourceMapper) { { state: EmailEnter.State -> state.mapToUiState(resourceMapper) } }
    ).value

    // The Boolean argument is true only for the WEBBANKIR product type. The email prefill prefers
    // the route's value, falls back to config.prefilledData, and is null when neither has one.
    EmailEnterScreen(uiState,
        noticeChannel,
        config,
        remoteConfig,
        config.productType == Config.ProductType.WEBBANKIR,
        route.prefilledEmail ?: config.prefilledData?.email,
        remember(viewModel) { { email: String -> viewModel.handleAction(EmailEnter.Action.ChangeEmail(email)) } },
        remember(navigationActions) { navigationActions::back },
        remember(viewModel, route) {
            {
                // Expiry is checked against the route's process, and expireAt is passed as null
                // when the route carries no expiry.
                viewModel.handleAction(
                    EmailEnter.Action.CheckExpiration(route.processType, route.processId, route.expireAt?.value)
                )
            }
        })
    // The dialog stays composed while the flag is true. Dismissing it clears the flag, and the
    // restart button sends RestartProcess to the store.
    if (expireDialogState.value) {
        ExpireDialog(
            resourceMapper,
            route.processType,
            remember(viewModel) { { viewModel.handleAction(EmailEnter.Action.RestartProcess) } },
            remember(expireDialogState) { { expireDialogState.value = false } }
        )
    }
    // The sheet exists only while data is set. A hide request starts hiding the sheet in the
    // composition scope and passes a callback that clears the data, which removes the sheet.
    bottomSheetDataState.value?.let { data ->
        val onBottomSheetHideRequest = remember(bottomSheetState, coroutineScope) {
            {
                bottomSheetState.hide(coroutineScope) { bottomSheetDataState.value = null }
            }
        }
        WaitConfirmationBottomSheet(
            data,
            bottomSheetState,
            onBottomSheetHideRequest
        )
    }
    // The constant key makes the analytics action fire once each time the controller enters
    // composition, not on recompositions.
    LaunchedEffect(true) {
        viewModel.handleAction(EmailEnter.Action.SendAnalyticsForScreen(route.processType))
    }
}

/**
 * Both two-factor variants launch confirmation with their authProcessId. Every other process goes
 * to the regular navigation with the current route.
 */
private fun navigateToNextRegistrationStep(
    actions: DefaultNavigationActions,
    route: AuthRoute.EmailEnter,
    logger: AnalyticsLogger,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    config: Config,
    process: RegistrationProcess,
) {
    when (process) {
        is RegistrationProcess.Require2faEmail -> launch2fa(
            logger = logger,
            launcher = launcher,
            context = context,
            config = config,
            authProcessId = process.authProcessId
        )

        is RegistrationProcess.Require2faPhone -> launch2fa(
            logger = logger,
            launcher = launcher,
            context = context,
            config = config,
            authProcessId = process.authProcessId
        )

        else -> actions.navigate(process, route)
    }
}

/**
 * The logger is registered with the two-factor SDK before the intent is built, so analytics from
 * the confirmation screen reach the store. An empty access token is passed as null, and the
 * activity's result is handled by the launcher callback in the controller.
 */
private fun launch2fa(
    logger: AnalyticsLogger,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    config: Config,
    authProcessId: String,
) {
    EvtaTiaTwoFa.initTwoFaAnalyticsLogger(logger)
    val intent = EvtaTiaTwoFa.confirm(
        context,
        ru.evtatia.sdk.two_fa.Config(
            authProcessId,
            config.apiHost,
            config.accessToken?.takeIf { it.isNotEmpty() },
            config.confirmationHelpActionVisible,
            config.style
        )
    )
    launcher.launch(intent)
}
