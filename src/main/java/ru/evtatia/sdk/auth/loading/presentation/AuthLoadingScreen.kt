/*
 * Draws the auth loading screen as a Scaffold whose body switches on AuthLoadingUiState between a
 * centered progress spinner and an error view. Incoming notices are delivered through a sender
 * bound to the same SnackbarHostState that the scaffold's NoticeHost displays, so both must share
 * that single remembered host state. In the error case the button's callback depends on
 * isSocialAccountFailure: social-account failures call onFinish, others call onReload, while
 * onBack is passed to the top bar.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.camera.core.m
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.loading.presentation.NoticeCollector
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender
import stateviews.ErrorStateView

@Composable
internal fun AuthLoadingScreen(
    state: AuthLoadingUiState,
    notices: ReceiveChannel<NoticeEvent>,
    onFinish: () -> Unit,
    onReload: () -> Unit,
    onBack: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions; a fresh instance each time would
    // drop showing or queued notices and split the sender from NoticeHost.
    val hostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(hostState)
    // Each event received from the channel delivers itself through noticeSender, which writes into
    // hostState for NoticeHost to show.
    NoticeCollector(noticeFlow = notices) { notice ->
        notice.notice(sender = noticeSender)
    }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            m(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onClickNavigationIcon = onBack,
            )
        },
        snackbarHost = {
            NoticeHost(hostState = hostState, sender = noticeSender)
        },
        backgroundColor = AppTheme.colors.background,
    ) { padding ->
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // Progress draws just the spinner; Error receives both callbacks so ErrorState can
            // choose which one its button fires.
            when (state) {
                is AuthLoadingUiState.Progress -> ProgressState()
                is AuthLoadingUiState.Error -> ErrorState(state, onFinish = onFinish, onReload = onReload)
            }
        }
    }
}

@Composable
private fun ErrorState(state: AuthLoadingUiState.Error, onFinish: () -> Unit, onReload: () -> Unit) {
    // For example, Error(text, isSocialAccountFailure = true) shows the OAuth failure title with
    // the text as message, and the button calls onFinish, ending the flow instead of retrying.
    if (state.isSocialAccountFailure) {
        ErrorStateView(
            modifier = Modifier.fillMaxSize(),
            icon = painterResource(R.drawable.ic_close_m),
            title = stringResource(R.string.auth_oauth_failure_title),
            message = state.failure,
            actionText = stringResource(R.string.auth_oauth_failure_action),
            onAction = onFinish,
        )
    } else {
        // Generic failures have no title; the button retries through onReload.
        ErrorStateView(
            modifier = Modifier.fillMaxSize(),
            icon = painterResource(R.drawable.ic_close_m),
            message = state.failure,
            actionText = stringResource(R.string.auth_action_try_again),
            onAction = onReload,
        )
    }
}

/**
 * The BoxScope receiver is what makes align(Alignment.Center) available, so this can be called
 * only inside a Box.
 */
@Composable
private fun BoxScope.ProgressState() {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(horizontal = AppTheme.dimens.padding)
            .size(AppTheme.dimens.progressSize)
            .align(Alignment.Center),
        color = AppTheme.colors.theme.primary,
        strokeWidth = AppTheme.dimens.progressStrokeWidth,
    )
}
