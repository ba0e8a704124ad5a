/*
 * Renders the last step of an authorization flow as a Compose screen. A Scaffold's top bar, notice
 * host and body all follow one AuthFinishingSuccessUiState value. Notice events arrive on a
 * channel and are collected while the screen is composed. Each one is forwarded to a sender bound
 * to the snackbar host state. The body picks one of three private renderers: a centred progress
 * indicator, a consent view with allow and reject buttons, or an error view whose retry callback
 * depends on the error subtype. User actions go up only as callbacks.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.camera.core.TopBar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import buttons.DangerButton
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import errors.ErrorStateView
import events.CollectEvents
import kotlinx.coroutines.channels.ReceiveChannel
import notices.NoticesHost
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender

@Composable
fun AuthFinishingSuccessScreen(
    state: AuthFinishingSuccessUiState,
    notices: ReceiveChannel<NoticeEvent>,
    onReject: () -> Unit,
    onAccess: () -> Unit,
    onReloadAccount: () -> Unit,
    onReloadAcquire: () -> Unit,
    onBack: () -> Unit
) {
    // remember keeps one host state across recompositions, so a snackbar already on screen
    // survives changes of state.
    val snackbarHostState = remember { SnackbarHostState() }
    // NoticesHost below gets both this sender and its host state, so notices sent through the
    // sender appear in this Scaffold's snackbar slot.
    val noticeSender = rememberNoticeSender(snackbarHostState)

    // Обработка уведомлений
    val noticeAction: suspend (NoticeEvent) -> Unit = remember(noticeSender) { { it.send(noticeSender) } }
    // The action is remembered with noticeSender as its key, so CollectEvents gets a stable
    // lambda. Each event taken from the channel sends itself through the sender.
    CollectEvents(notices, noticeAction)

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = if (state !is AuthFinishingSuccessUiState.Content) {
                    // The close icon is passed in the Progress and Error states. In Content no
                    // icon is passed, so the consent view is left through its allow or reject
                    // buttons.
                    painterResource(id = R.drawable.ic_close_m)
                } else {
                    null
                },
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticesHost(snackbarHostState, noticeSender)
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
            ) {
                // Progress is drawn in the BoxScope of the surrounding Box so it can centre
                // itself, while Content and Error fill the Box.
                when (state) {
                    is AuthFinishingSuccessUiState.Progress -> ProgressState()
                    is AuthFinishingSuccessUiState.Content -> ContentState(state, onAccess, onReject)
                    is AuthFinishingSuccessUiState.Error -> ErrorState(state, onReloadAccount, onReloadAcquire)
                }
            }
        },
        backgroundColor = AppTheme.colors.backgroundPrimary
    )
}

@Composable
private fun ContentState(
    content: AuthFinishingSuccessUiState.Content,
    onAccess: () -> Unit,
    onReject: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives the text column all height left after the two buttons, which keeps the
        // buttons at the bottom.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = AppTheme.metrics.marginHorizontal),
                text = stringResource(id = R.string.auth_allow_access_title),
                style = AppTheme.typography.heading4
            )
            // The subtitle is formatted with the application title, then a blank line, then every
            // title of every scope in order, each as "— title" on its own line. For scopes with
            // titles [a, b] and [c] the tail is "— a\n— b\n— c\n". With no scopes the text ends
            // right after the two newlines.
            Text(
                modifier = Modifier.padding(
                    start = AppTheme.metrics.marginHorizontal,
                    top = AppTheme.metrics.marginHorizontal,
                    end = AppTheme.metrics.marginHorizontal
                ),
                text = stringResource(
                    id = R.string.auth_allow_access_subtitle,
                    content.applicationInfo.title
                ) + "\n\n" + content.applicationInfo.scopes.flatMap { it.titles }
                    .joinToString(separator = "") { "— $it\n" },
                style = AppTheme.typography.body.copy(color = AppTheme.colors.text.secondary)
            )
        }
        // Both buttons are full width with only a bottom margin, so the gap between allow and
        // reject equals the horizontal margin.
        PrimaryButton(
            text = stringResource(id = R.string.auth_allow_access_positive_action),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.metrics.marginHorizontal,
                    end = AppTheme.metrics.marginHorizontal,
                    bottom = AppTheme.metrics.marginHorizontal,
                ),
            onClick = onAccess
        )
        DangerButton(
            title = stringResource(id = R.string.auth_allow_access_negative_action),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.metrics.marginHorizontal,
                    end = AppTheme.metrics.marginHorizontal,
                    bottom = AppTheme.metrics.marginHorizontal,
                ),
            onClick = onReject
        )
    }
}

@Composable
private fun BoxScope.ProgressState() {
    // align(Alignment.Center) is only reachable because this function extends BoxScope.
    CircularProgressIndicator(
        modifier = Modifier
            .padding(horizontal = AppTheme.metrics.paddingMedium)
            .size(AppTheme.metrics.progressSize)
            .align(Alignment.Center),
        strokeWidth = AppTheme.metrics.progressStrokeWidth,
        color = AppTheme.colors.foreground.accent,
    )
}

@Composable
private fun ErrorState(
    state: AuthFinishingSuccessUiState.Error,
    onAccount: () -> Unit,
    onAcquire: () -> Unit,
) {
    // The failure text from the state is shown as the title. The onClick when is an expression, so
    // it must cover every Error subtype: ErrorAccount retries through onReloadAccount and
    // ErrorAcquire through onReloadAcquire.
    ErrorStateView(
        modifier = Modifier.fillMaxSize(),
        closeDrawable = painterResource(id = R.drawable.ic_close_m),
        title = state.failure,
        buttonTitle = stringResource(id = R.string.auth_action_try_again),
        onClick = when (state) {
            is AuthFinishingSuccessUiState.Error.ErrorAccount -> onAccount
            is AuthFinishingSuccessUiState.Error.ErrorAcquire -> onAcquire
        }
    )
}
