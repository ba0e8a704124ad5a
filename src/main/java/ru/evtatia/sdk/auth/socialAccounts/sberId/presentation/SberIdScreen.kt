/*
 * Draws the Sber ID binding screen from a SberIdUiState: a Scaffold with a back-only top bar, a
 * snackbar host for notices, and a waiting view with a retry action. Notice events arrive on a
 * channel and are replayed through a sender tied to the same SnackbarHostState the host shows.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import stateview.ErrorStateView

@Composable
internal fun SberIdScreen(
    state: SberIdUiState,
    notices: ReceiveChannel<NoticeEvent>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    // The host state is remembered so snackbars survive recomposition, and the same instance feeds
    // both the sender and the snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(snackbarHostState)
    // Each event received from the channel is passed to the remembered sender, which is what makes
    // it appear in the snackbar host below.
    notices.collectNoticeEvent { noticeEvent ->
        noticeEvent.send(noticeSender)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AuthTopBar(title = "", onBackButtonClicked = onBack)
        },
        snackbarHost = {
            AuthSnackbarHost(
                hostState = snackbarHostState,
                noticeSender = noticeSender,
            )
        },
        backgroundColor = AppTheme.colors.background,
    ) { paddingValues ->
        Column(
            Modifier.padding(paddingValues)
                .fillMaxSize()
        ) {
            // Only Waiting draws content; any other state, such as Empty, leaves the padded column
            // blank.
            if (state is SberIdUiState.Waiting) {
                WaitingState(onRetry)
            }
        }
    }
}

@Composable
private fun WaitingState(
    onRetry: () -> Unit
) {
    // The error-state view is reused for the pending case, and its action button calls onRetry.
    ErrorStateView(
        modifier = Modifier.fillMaxSize(),
        icon = painterResource(R.drawable.ic_pending_m),
        title = stringResource(R.string.auth_bindind_sber_id_waiting_title),
        subtitle = stringResource(R.string.auth_bindind_social_account_waiting_subtitle),
        action = stringResource(R.string.auth_bindind_social_account_waiting_action),
        onAction = onRetry,
    )
}
