/*
 * Renders the screen shown when finishing authentication fails: a Scaffold with a close icon in
 * the top bar, a snackbar slot fed by notice events, and a body chosen by the UI state. The caller
 * supplies the state, a channel of notices and three callbacks. The screen only forwards clicks to
 * those callbacks and keeps no state of its own besides the remembered snackbar host and sender.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.camera.core.m as TopAppBar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import buttons.Button
import buttons.SecondaryButton

import events.CollectEvent

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.SnackbarNoticeSender

import snackbar.Snackbar

@Composable
internal fun AuthFinishingFailureScreen(
    state: AuthFinishingFailureUiState,
    notices: ReceiveChannel<NoticeEvent>,
    onSupportClick: () -> Unit,
    onActionClick: () -> Unit,
    onBack: () -> Unit
) {
    // Remembered so one host instance survives recomposition; the snackbar slot and the notice
    // sender must share this same instance for notices to show up.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the host state, so the sender is rebuilt only if the host changes, and the
    // remembered host keeps it stable across recompositions.
    val noticeSender = remember(snackbarHostState) { SnackbarNoticeSender(snackbarHostState) }
    // Each NoticeEvent received from the channel gets handle called with the sender that wraps the
    // shared snackbar host.
    CollectEvent(notices) { it.handle(noticeSender) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onClickNavigationIcon = onBack
            )
        },
        snackbarHost = {
            Snackbar(
                snackbarHostState = snackbarHostState,
                noticeSender = noticeSender
            )
        },
        backgroundColor = AppTheme.colors.background,
        modifier = Modifier.systemBarsPadding()
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Init leaves the body empty, while the top bar and its close action still work; only
            // Content shows the text and buttons.
            when (state) {
                // do nothing
                is AuthFinishingFailureUiState.Init -> Unit
                is AuthFinishingFailureUiState.Content -> {
                    ContentState(
                        state = state,
                        onSupportClick = onSupportClick,
                        onActionClick = onActionClick
                    )
                }
            }
        }
    }
}

@Composable
private fun ContentState(
    state: AuthFinishingFailureUiState.Content,
    onSupportClick: () -> Unit,
    onActionClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Weight 1 makes this column take all the height left over after the buttons, which pushes
        // the buttons to the bottom of the screen.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(R.string.auth_finishing_failure_title),
                modifier = Modifier.padding(
                    horizontal = AppTheme.space.m
                ),
                style = AppTheme.typography.title
            )
            // The failure message arrives in the state as a ready-made string and is drawn in the
            // secondary label color under the fixed title.
            Text(
                text = state.failure,
                modifier = Modifier.padding(
                    start = AppTheme.space.m,
                    top = AppTheme.space.m,
                    end = AppTheme.space.m
                ),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.labelSecondary),
            )
        }
        // The support button is optional and has no bottom padding, so the main button's padding
        // on all sides supplies the gap between them.
        if (state.showSupportButton) {
            SecondaryButton(
                text = stringResource(R.string.auth_finishing_failure_support_button),
                onClick = onSupportClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.space.m,
                        top = AppTheme.space.m,
                        end = AppTheme.space.m
                    )
            )
        }
        // In Content the main action button is always shown, whether or not the support button is.
        Button(
            text = stringResource(R.string.auth_finishing_failure_button),
            onClick = onActionClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.space.m)
        )
    }
}
