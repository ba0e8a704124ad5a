/*
 * Renders the QR sign-in confirmation screen as a Scaffold whose body is picked by the current
 * QrAuthInfoUiState: a progress indicator, the request details with accept and deny buttons, or
 * one of two error views with a retry button. Notice events from the incoming channel are passed
 * to a sender bound to a remembered SnackbarHostState, and NoticeHost draws them in the Scaffold's
 * snackbar slot. Every user action goes back to the caller through the lambdas, so the screen
 * keeps no state of its own beyond the snackbar host.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.camera.core.m
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.A
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import kotlinx.coroutines.channels.ReceiveChannel

import buttons.Button
import buttons.TextButton
import errorstate.ErrorStateView
import events.CollectEvents
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender

@Composable
fun QrAuthInfoScreen(
    state: QrAuthInfoUiState,
    notices: ReceiveChannel<NoticeEvent>,
    config: QrAuthConfig?,
    onBack: () -> Unit,
    onAcceptClick: () -> Unit,
    onDenyClick: () -> Unit,
    onLoadInfoClick: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions; the notice sender and NoticeHost
    // must share this same instance, or notices sent through the sender would never reach the
    // visible snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(snackbarHostState)
    // Each NoticeEvent read from the channel is handed the sender, so the event itself decides how
    // it is shown through the shared snackbar host.
    CollectEvents(notices) {
        it.notice(noticeSender)
    }
    Scaffold(
        modifier = Modifier.A(),
        topBar = {
            m(
                title = "",
                navigationIcon = painterResource(id = R.drawable.ic_close_m),
                onClickNavigationIcon = onBack
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeSender)
        },
        backgroundColor = AppTheme.colors.background,
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings)
        ) {
            // Each UiState subtype gets its own body; the two error branches differ only in which
            // callback their retry button invokes.
            when (state) {
                is QrAuthInfoUiState.Progress -> {
                    ProgressState()
                }

                is QrAuthInfoUiState.Content -> {
                    ContentState(
                        content = state,
                        config = config,
                        onAcceptClick = onAcceptClick,
                        onDenyClick = onDenyClick
                    )
                }

                is QrAuthInfoUiState.ErrorInfo -> {
                    ErrorInfoState(state, onLoadInfoClick)
                }

                is QrAuthInfoUiState.ErrorAccept -> {
                    ErrorAcceptState(state, onAcceptClick)
                }
            }
        }
    }
}

@Composable
private fun ProgressState() {
    // Takes no UiState data; it is only the loading placeholder while the screen waits for info or
    // for the accept result.
    ProgressIndicator(true)
}

/**
 * Declared on ColumnScope so that Modifier.weight is available; the caller's Column fills the
 * Scaffold body, which lets the weighted Box below take the spare height.
 */
@Composable
private fun ColumnScope.ContentState(
    content: QrAuthInfoUiState.Content,
    config: QrAuthConfig?,
    onAcceptClick: () -> Unit,
    onDenyClick: () -> Unit
) {
    // weight(1f) makes this Box fill all height left after the two buttons are measured, so the
    // buttons sit at the bottom and the text block is centred in the space above them.
    Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.Center
    ) {
        Column {

            // The logo comes from config when config is non-null and sets authQrInfoLogo; a null
            // config or a null field falls back to the bundled round logo drawable.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = AppTheme.spacing.logoTopPadding)
                    .size(AppTheme.spacing.logoSize),
                painter = painterResource(id = config?.authQrInfoLogo ?: R.drawable.ic_yoo_logo_round),
                contentDescription = null,
            )
            // Same fallback rule as the logo: config's authQrInfoTitle wins when present,
            // otherwise the string resource is used.
            val title = config?.authQrInfoTitle ?: stringResource(id = R.string.auth_qr_info_title)
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = AppTheme.spacing.titleHorizontalPadding,
                        end = AppTheme.spacing.titleHorizontalPadding,
                        top = AppTheme.spacing.defaultPadding
                    ),
                text = title,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyPrimary
            )
            // The test tag is a plain string literal, so UI tests must match it exactly. The
            // subtitle passes content.info as the format argument of the subtitle resource, which
            // places the device information inside that text.
            Text(
                modifier = Modifier
                    .testTag("QrAuthInfoScreenTestTags.deviceInfo")
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = AppTheme.spacing.subtitleHorizontalPadding,
                        end = AppTheme.spacing.subtitleHorizontalPadding,
                        top = AppTheme.spacing.defaultPadding
                    ),
                text = stringResource(id = R.string.auth_qr_info_subtitle, content.info),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodySecondary.copy(
                    color = AppTheme.colors.textSecondary
                )
            )
        }
    }

    // The accept action sits first, at full width, with side and bottom padding; the deny action
    // below it reuses the same padding.
    Button(
        text = stringResource(id = R.string.auth_qr_info_accept),
        modifier = Modifier
            .padding(
                start = AppTheme.spacing.defaultPadding,
                end = AppTheme.spacing.defaultPadding,
                bottom = AppTheme.spacing.defaultPadding
            )
            .fillMaxWidth(1f),
        onClick = onAcceptClick
    )

    TextButton(
        text = stringResource(id = R.string.auth_qr_info_deny),
        modifier = Modifier
            .padding(
                start = AppTheme.spacing.defaultPadding,
                end = AppTheme.spacing.defaultPadding,
                bottom = AppTheme.spacing.defaultPadding
            )
            .fillMaxWidth(1f),
        onClick = onDenyClick
    )
}

/**
 * Retry here calls onAcceptClick, which repeats the accept request instead of reloading the
 * request info.
 */
@Composable
private fun ErrorAcceptState(
    error: QrAuthInfoUiState.ErrorAccept,
    onAcceptClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // error.failure is shown as the message under a fixed failure title.
        ErrorStateView(
            icon = painterResource(id = R.drawable.ic_close_m),
            title = stringResource(id = R.string.auth_qr_failure_title_fail),
            errorMessage = error.failure,
            errorButton = stringResource(id = R.string.auth_action_try_again),
            onClick = onAcceptClick
        )
    }
}

/**
 * Retry here calls onLoadInfoClick, which reloads the request info; the layout matches
 * ErrorAcceptState.
 */
@Composable
private fun ErrorInfoState(
    error: QrAuthInfoUiState.ErrorInfo,
    onLoadInfoClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ErrorStateView(
            icon = painterResource(id = R.drawable.ic_close_m),
            title = stringResource(id = R.string.auth_qr_failure_title_fail),
            errorMessage = error.failure,
            errorButton = stringResource(id = R.string.auth_action_try_again),
            onClick = onLoadInfoClick
        )
    }
}
