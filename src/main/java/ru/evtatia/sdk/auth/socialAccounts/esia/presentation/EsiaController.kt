/*
 * Connects the ESIA sign-in screen to an AccountStore by collecting its effects, errors and states
 * and rendering EsiaScreen. An Open effect starts ESIA with parameters read from the hosting
 * activity's intent, Finish calls onBack, and any other effect goes to showEffect. Each error is
 * turned into a default-error notice and sent through a channel that EsiaScreen and openEsia
 * share.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import flowutils.LaunchedEffectFlow
import flowutils.collectAsState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.esia.Esia
import ru.evtatia.sdk.auth.utils.findActivity
import ru.evtatia.sdk.auth.utils.openEsia
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@Composable
internal fun EsiaController(
    viewModel: AccountStore,
    showEffect: (Esia.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps a single channel across recompositions, so the error collector, openEsia and
    // EsiaScreen all use the same one.
    val noticeEventChannel = remember { Channel<NoticeEvent>() }
    // If no activity is found, intent is null, so a later Open effect gets no parameters and
    // dispatches Cancel.
    val intent = context.findActivity()?.intent
    LaunchedEffectFlow(flow = viewModel.effects) {
        when (it) {
            is Esia.Effect.Open -> {
                val parameters =
                    intent?.getParcelableExtra<EsiaOauthCodeParameters>("ru.evtatia.sdk.auth.esiaOauthCodeParameters")
                // Without the launch parameters the ESIA flow can't start, so it is cancelled
                if (parameters != null) {
                    context.openEsia(parameters, noticeEventChannel)
                } else {
                    viewModel.handleAction(Esia.Action.Cancel)
                }
            }
            is Esia.Effect.Finish -> onBack.invoke()
            else -> showEffect.invoke(it)
        }
    }

    LaunchedEffectFlow(flow = viewModel.errors) {
        // The error value is ignored: every error shows the same default message.
        val noticeEvent = context.getString(R.string.auth_default_error).let(NoticeFactory::createNotice)
        noticeEventChannel.send(noticeEvent)
    }
    // EsiaUiState.Empty is shown until the store emits its first state.
    val uiState by viewModel.states
        .collectAsState(
            initial = EsiaUiState.Empty,
            transform = Esia.State::mapToUiState
        )
    EsiaScreen(
        state = uiState,
        noticeEvents = noticeEventChannel,
        onBackButtonClick = onBack,
        startSupport = {
            viewModel.openEsia()
        }
    )
}

/**
 * Used by the support button to dispatch Esia.Action.Open to the store.
 */
private fun AccountStore.openEsia() = handleAction(Esia.Action.Open)
