/*
 * Draws the OAuth failure screen as a Scaffold with a top bar slot, a snackbar area and an error
 * view whose action button calls the supplied callback. A remembered SnackbarHostState is shared
 * by the notice sender and NoticeHost, so events arriving on the channel end up in that host. The
 * UI state chooses the body, and the when below handles only Content.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.camera.core.m
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import channelevents.ChannelEffect
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender
import stateview.ErrorStateView

@Composable
private fun ContentState(onActionClick: () -> Unit) {
    // Padding comes before fillMaxWidth, so the view fills the width left after the theme's
    // horizontal inset on each side.
    ErrorStateView(
        modifier = Modifier
            .padding(horizontal = YooTheme.dimens.horizontalPadding)
            .fillMaxWidth(),
        icon = painterResource(R.drawable.ic_close_m),
        title = stringResource(R.string.auth_oauth_failure_title),
        subtitle = stringResource(R.string.auth_oauth_failure_subtitle),
        actionText = stringResource(R.string.auth_oauth_failure_action),
        onActionClick = onActionClick,
    )
}

@Composable
internal fun OauthFailureScreen(
    state: OauthFailureUiState,
    notices: ReceiveChannel<NoticeEvent>,
    onActionClick: () -> Unit,
    onBack: () -> Unit,
) {
    // Remembering keeps one host state across recompositions, so queued snackbars survive a
    // redraw.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(snackbarHostState)

    // Every notice received from the channel is shown through the sender
    ChannelEffect(notices) { event ->
        event.notice(noticeSender)
    }

    // Scaffold's inner paddings go to the Box, keeping the body clear of the top bar.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            m(
                title = "",
                onClickNavigationIcon = onBack,
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeSender) },
        backgroundColor = YooTheme.colors.background,
    ) { paddings ->
        Box(modifier = Modifier.padding(paddings)) {
            when (state) {
                is OauthFailureUiState.Content -> {
                    ContentState(onActionClick)
                }
            }
        }
    }
}
