/*
 * Renders the login entry screen from a LoginEnterUiState and forwards user actions through
 * callbacks. A snackbar host state is shared by the notice sender and the snackbar host, so
 * notices collected from the channel appear in the scaffold's snackbar slot. Init draws an empty
 * body, while Content draws a scrollable login field above an action button. The field keeps its
 * own text state and reports each edit upward, while the button's enabled and progress flags
 * follow the state the caller passes back.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.camera.core.m
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import events.CollectChannel
import notices.NoticeSnackbarHost
import textfields.TextField

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.login.presentation.LoginEnterUiState.Content
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeSender
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender

@Composable
internal fun LoginEnterScreen(
    state: LoginEnterUiState,
    notices: ReceiveChannel<NoticeEvent>,
    onBack: () -> Unit,
    onLoginChanged: (String) -> Unit,
    onActionClick: () -> Unit,
) {
    // Remembered so the same host survives recomposition; the sender and NoticeSnackbarHost must
    // both use this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val sender: NoticeSender = rememberNoticeSender(snackbarHostState)

    // Every notice received from the channel is shown through the sender
    CollectChannel(notices) { it.send(sender) }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            m(stringResource(R.string.auth_login_enter_screen_title), null, null, onBack)
        },
        snackbarHost = { NoticeSnackbarHost(snackbarHostState, sender) },
        backgroundColor = AppTheme.colors.background,
        content = { contentPadding ->
            Column(Modifier.fillMaxSize().padding(contentPadding)) {
                // Init renders nothing inside the column; only Content draws the form.
                when (state) {
                    LoginEnterUiState.Init -> Unit

                    is Content -> ContentState(
                        content = state,
                        onLoginChanged = onLoginChanged,
                        onActionClick = onActionClick
                    )
                }
            }
        }
    )
}

/**
 * The ColumnScope receiver allows Modifier.weight, so the field area takes the space left above
 * the button.
 */
@Composable
private fun ColumnScope.ContentState(
    content: Content,
    onLoginChanged: (String) -> Unit,
    onActionClick: () -> Unit
) {
    // Seeded from content.login on first composition only; because remember has no key, a later
    // state with a different login does not reset the typed text.
    var loginState: String by remember { mutableStateOf(content.login) }

    Column(
        modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())
    ) {
        // Each edit updates the local text first and then notifies the caller; the field is
        // disabled while a request is in progress.
        TextField(
            value = loginState,
            onValueChange = {
                loginState = it
                onLoginChanged(it)
            },
            modifier = Modifier.padding(
                start = AppTheme.spacings.normal,
                end = AppTheme.spacings.normal
            ),
            label = stringResource(id = R.string.auth_login_enter_input_label),
            enabled = !content.isProgress,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            trailingIcon = null
        )
    }

    // Enabled from content.login, not the local text, so it turns on only after the caller
    // reflects the edit back in a new state; an empty login such as "" keeps it disabled.
    ActionButton(
        modifier = Modifier
            .padding(
                start = AppTheme.spacings.normal,
                top = AppTheme.spacings.medium,
                end = AppTheme.spacings.normal,
                bottom = AppTheme.spacings.normal
            )
            .fillMaxWidth(1f),
        text = stringResource(id = R.string.auth_login_enter_action_text),
        inProgress = content.isProgress,
        enabled = content.login.isNotEmpty(),
        onClick = onActionClick
    )
}
