/*
 * Renders the Esia binding screen for a given EsiaUiState and shows one-off notices taken from a
 * channel as snackbars. One remembered SnackbarHostState is shared by the notice sender and the
 * Scaffold's snackbar host, so every notice the collector receives appears in that host. Only the
 * Waiting state draws content: a pending empty state whose action calls onRetry; any other state
 * leaves the column empty under the top bar.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.camera.core.m
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import emptystate.EmptyState
import events.NoticeCollector
import noticehost.UiNoticeHost

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeSender
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender

@Composable
internal fun EsiaScreen(
    state: EsiaUiState,
    notices: ReceiveChannel<NoticeEvent>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {

    // Remembering the host state keeps the same instance across recompositions; a fresh one each
    // time would detach the sender from the host and drop a snackbar being shown.
    val snackbarHostState = remember { SnackbarHostState() }
    // Built on the same host state that UiNoticeHost receives below; both must use one instance
    // for notices to be displayed.
    val noticeSender: NoticeSender = rememberNoticeSender(snackbarHostState)

    // Every notice received from the channel is shown through the sender
    NoticeCollector(
        source = notices,
        collector = { notice -> notice.show(noticeSender) }
    )

    // systemBarsPadding keeps the whole scaffold clear of the status and navigation bars, while
    // the inner padding given to the content lambda keeps the column from sitting under the top
    // bar.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            m(
                title = "",
                onClickNavigationIcon = onBack
            )
        },
        snackbarHost = {
            UiNoticeHost(
                snackbarHostState = snackbarHostState,
                sender = noticeSender
            )
        },
        backgroundColor = AppTheme.colors.backgroundPrimary
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Empty and any other state fall to Unit, so only the top bar and the background
            // remain visible.
            when (state) {
                is EsiaUiState.Waiting -> WaitingState(onRetry = onRetry)
                else -> Unit
            }
        }
    }
}

/**
 * Fills the available space with a pending icon, a title, a subtitle and an action button, all
 * taken from resources; pressing the button calls onRetry.
 */
@Composable
private fun WaitingState(onRetry: () -> Unit) {
    EmptyState(
        modifier = Modifier.fillMaxSize(),
        icon = painterResource(id = R.drawable.ic_pending_m),
        title = stringResource(id = R.string.auth_bindind_esia_waiting_title),
        message = stringResource(id = R.string.auth_bindind_social_account_waiting_subtitle),
        actionLabel = stringResource(id = R.string.auth_bindind_social_account_waiting_action),
        onAction = onRetry
    )
}
