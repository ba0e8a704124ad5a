/*
 * Renders a finish screen as a Compose Scaffold with a close icon in the top bar, a snackbar host
 * for notices, and a body picked by the UI state. Notices arrive on a ReceiveChannel, and
 * NoticeCollector shows each one through a sender tied to the same SnackbarHostState that
 * NoticeHost displays. In the Content state the body is an image with a title and subtitle filling
 * the free height, above a full-width action button.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.camera.core.m
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import emptystate.EmptyStateView
import ru.evtatia.sdk.auth.password.finish.presentation.NoticeCollector
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender

@Composable
fun PasswordFinishScreen(
    state: PasswordFinishUiState,
    notices: ReceiveChannel<NoticeEvent>,
    onBack: () -> Unit,
    onActionClick: () -> Unit,
) {
    // Remembered so the same host survives recomposition. The notice sender and NoticeHost both
    // receive this one instance, which is how sent notices reach the visible host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(snackbarHostState)
    // A channel hands each event to a single receiver, so this screen consumes every notice it
    // collects.
    NoticeCollector(notices) { notice -> notice.show(noticeSender) }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { m("", null, painterResource(R.drawable.ic_close_m), onBack) },
        snackbarHost = { NoticeHost(snackbarHostState, noticeSender) },
        backgroundColor = AppTheme.colors.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // Only Content adds children. The outer column still fills the area inside the
            // Scaffold padding in every state.
            when (state) {
                is PasswordFinishUiState.Content -> ContentState(onActionClick)

                // The login state shows nothing on this screen
                is PasswordFinishUiState.Login -> Unit
            }
        }
    }
}

/**
 * Declared on ColumnScope so weight is available: the image column takes all height left after the
 * button, which pins the button to the bottom.
 */
@Composable
private fun ColumnScope.ContentState(
    onActionClick: () -> Unit,
) {
    Column(modifier = Modifier.weight(1f)) {
        EmptyStateView(
            modifier = Modifier.fillMaxSize(),
            image = painterResource(R.drawable.ic_apply_m),
            title = stringResource(R.string.auth_change_password_finish_title),
            subtitle = stringResource(R.string.auth_change_password_finish_text),
        )
    }
    // Padded on the start, end and bottom but not the top, so it sits directly under the weighted
    // area.
    PrimaryButton(
        text = stringResource(R.string.auth_change_password_finish_button),
        modifier = Modifier
            .padding(
                start = AppTheme.dimens.spaceM,
                end = AppTheme.dimens.spaceM,
                bottom = AppTheme.dimens.spaceM,
            )
            .fillMaxWidth(),
        onClick = onActionClick,
    )
}
