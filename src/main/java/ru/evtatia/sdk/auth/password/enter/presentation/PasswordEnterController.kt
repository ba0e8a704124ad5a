/*
 * Runs the password-entry step of the auth flow as a Compose controller. It turns the store's
 * one-off effects into navigation, notices, a support email or the expiry dialog, and maps the
 * store's state into the screen's UI state. User input goes back to the store as actions. Notices
 * from effects and from exceptions share one channel, which the screen reads.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import eventflow.CollectEvents
import eventflow.collectAsMappedState
import kotlinx.coroutines.channels.Channel
import notices.toNoticeEvent
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@Suppress("LongMethod", "LongParameterList")
@Composable
internal fun PasswordEnterController(
    viewModel: AccountStore,
    route: AuthRoute.PasswordEnter,
    config: Config,
    isEmailRecovery: Boolean,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
) {
    val context = LocalContext.current
    // Remembered so every sender and the screen keep the same channel across recompositions; it
    // has no buffer, so each send waits until the screen receives the notice.
    val noticeChannel = remember { Channel<NoticeEvent>() }
    // Saveable so the dialog's visibility survives configuration changes; it goes true only
    // through the ShowExpireDialog effect and false only through onHide.
    val expireDialogState = rememberSaveable { mutableStateOf(false) }

    CollectEvents(viewModel.eff) { effect ->
        when (effect) {
            is PasswordEnter.Effect.ShowNextStep -> {
                navigationActions.navigate(effect.process, route)
            }

            is PasswordEnter.Effect.ResetProcess -> {
                navigationActions.reset()
            }

            is PasswordEnter.Effect.ShowFailure -> {
                noticeChannel.send(resourceMapper.map(effect.failure).toNoticeEvent())
            }

            is PasswordEnter.Effect.SendEmail -> {
                context.sendEmail(config.supportEmail, noticeChannel = noticeChannel)
            }

            is PasswordEnter.Effect.ShowExpireDialog -> {
                expireDialogState.value = true
            }
        }
    }

    CollectEvents(viewModel.exception) {
        // Every exception gives the same generic error text, whatever its type.
        noticeChannel.send(context.getString(R.string.auth_default_error).toNoticeEvent())
    }

    // Until the store's state first arrives and is mapped, the screen shows Content with progress
    // on.
    val uiState by collectAsMappedState(
        viewModel.st,
        PasswordEnterUiState.Content(showProgress = true),
    ) { it.mapToUiState() }

    PasswordEnterScreen(
        state = uiState,
        notices = noticeChannel,
        socialApp = config.remoteConfig,
        isEmailRecovery = isEmailRecovery,
        process = route.processType,
        productType = config.productType,
        account = route.account,
        supportAccountEnter = config.showServices,
        resourceMapper = resourceMapper,
        onBack = navigationActions::back,
        onPasswordRecovery = { viewModel.handleAction(PasswordEnter.Action.PasswordRecovery) },
        onPasswordChanged = { password: String ->
            viewModel.handleAction(PasswordEnter.Action.PasswordChanged(password))
        },
        onSubmit = { password: String ->
            viewModel.handleAction(
                PasswordEnter.Action.CheckExpiration(
                    password,
                    route.processType,
                    route.processId,
                    route.expireAt.value,
                )
            )
        },
    )

    // Dismissing asks the store to restart the process, while hiding only clears the local flag.
    if (expireDialogState.value) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            process = route.processType,
            onDismiss = { viewModel.handleAction(PasswordEnter.Action.RestartProcess) },
            onHide = { expireDialogState.value = false },
        )
    }

    // A constant key runs this once when the controller enters composition, not on recomposition.
    LaunchedEffect(null) {
        viewModel.handleAction(PasswordEnter.Action.SendAnalyticsForScreen(route.processType))
    }
}
