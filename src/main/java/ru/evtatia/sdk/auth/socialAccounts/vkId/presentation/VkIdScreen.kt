/*
 * Renders the VK ID screen as a Scaffold with a back-navigating top bar, a snackbar host and a
 * body chosen by the UI state. Each notice event read from the channel is sent through a sender
 * bound to the remembered snackbar state. NoticeHost displays notices from that same state and
 * sender.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.camera.core.c_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.n1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import observers.collectAsEffect
import ru.evtatia.sdk.auth.acceptTerms.presentation.NoticeSenderProvider
import ru.evtatia.sdk.auth.acceptTerms.presentation.screenBackgroundColor
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
internal fun VkIdScreen(
    state: VkIdUiState,
    notices: ReceiveChannel<NoticeEvent>,
    onBack: () -> Unit
) {
    // Remembered so queued snackbars are not lost on recomposition. The sender and NoticeHost both
    // use this single instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = NoticeSenderProvider.rememberSender(snackbarHostState)
    // Each received event delivers itself to the sender, so the event decides how it is shown.
    notices.collectAsEffect {
        it.send(noticeSender)
    }
    Scaffold(
        modifier = n1_2.A(Modifier),
        topBar = {
            // Top bar with an empty title, navigating back through onBack
            c_2.m("", null, null, onBack, null, 0L, 0L, currentComposer, 6, 494)
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeSender)
        },
        backgroundColor = screenBackgroundColor(YooTheme),
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Only Progress has a branch here, so a spinner is the only content this column ever
            // draws.
            when (state) {
                is VkIdUiState.Progress -> {
                    ProgressState()
                }

            }
        }
    }
}

@Composable
private fun ProgressState() {
    // Fills the padded column and centres the indicator, so the spinner sits in the middle of the
    // content area below the top bar.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier,
            color = YooTheme.colors.content.accent
        )
    }
}
