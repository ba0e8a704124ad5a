/*
 * Shows a nickname entry screen with a scrollable title and text input above a submit button,
 * inside a scaffold that has a back action and a notice host. NicknameScreen reads NoticeEvents
 * from the given channel through HandleEvents and passes each one a sender bound to a remembered
 * SnackbarHostState; NoticeHost displays that same host state. ContentState keeps its own copy of
 * the typed nickname, seeded from the state. It forwards each accepted edit to the caller and
 * drops edits longer than the limit. The state's progress flag disables the input and drives the
 * button's progress display.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.camera.core.m
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import kotlinx.coroutines.channels.ReceiveChannel

import buttons.ProgressButton
import events.HandleEvents
import inputs.TextInput
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender

/**
 * Edits longer than this are rejected whole, not truncated: pasting 101 characters leaves the
 * field and the caller's value unchanged.
 */
private const val NICKNAME_MAX_LENGTH = 100

@Composable
fun NicknameScreen(
    state: NicknameUiState.Content,
    notices: ReceiveChannel<NoticeEvent>,
    title: String,
    onNicknameChanged: (String) -> Unit,
    onActionClick: () -> Unit,
    onBack: () -> Unit
) {
    // Remembered so the same host state survives recomposition; both the sender and NoticeHost use
    // this instance, so sent notices reach the host on screen.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(snackbarHostState)
    // Each event taken from the channel is handed the sender and sends itself through it.
    HandleEvents(
        eventsChannel = notices,
        onEvent = { it.send(noticeSender) }
    )

    // imePadding lifts the whole scaffold above the soft keyboard, so the bottom button stays
    // reachable while typing.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            m(
                text = "",
                onNavigationClick = onBack,
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        snackbarHost = {
            // Notices are shown through the remembered host state, not the scaffold's one
            NoticeHost(snackbarHostState, noticeSender)
        },
        backgroundColor = AppTheme.colors.def.bg.transparent,
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            ContentState(
                content = state,
                title = title,
                onNicknameChanged = onNicknameChanged,
                onActionClick = onActionClick
            )
        }
    }
}

@Composable
private fun ContentState(
    content: NicknameUiState.Content,
    title: String,
    onNicknameChanged: (String) -> Unit,
    onActionClick: () -> Unit
) {
    // remember has no key, so content.nickname is read only on first composition; later changes to
    // state.nickname do not reset what the field shows.
    var nickname by remember { mutableStateOf(content.nickname) }
    // Length is checked before anything updates: a 100-character text updates the field and calls
    // onNicknameChanged, while a 101-character text does neither.
    val handleNicknameChanged = { text: String ->
        if (text.length <= NICKNAME_MAX_LENGTH) {
            nickname = text
            onNicknameChanged(text)
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives this column all height left over after the button, which pins the
        // button to the bottom. The title and input scroll when that space runs short, for example
        // with the keyboard open.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = AppTheme.spaces.lvl3x)
                    .testTag("NicknameScreenTestTags.titleText"),
                text = title,
                style = AppTheme.typography.heading1,
            )
            // The input is disabled while a request is in progress so the value cannot change
            // mid-submit. ImeAction.None gives the keyboard no submit action, so the button is the
            // only trigger.
            TextInput(
                modifier = Modifier
                    .padding(
                        start = AppTheme.spaces.lvl3x,
                        top = AppTheme.spaces.lvl6x,
                        end = AppTheme.spaces.lvl3x
                    )
                    .testTag("NicknameScreenTestTags.nicknameInput"),
                text = nickname,
                onChange = handleNicknameChanged,
                labelText = stringResource(id = R.string.auth_nickname_input_label),
                isEnabled = content.isProgress.not(),
                imeAction = ImeAction.None
            )
        }
        // The button is enabled from content.nickname, not from the local nickname. It therefore
        // becomes clickable only after the caller feeds accepted edits back into the state.
        ProgressButton(
            modifier = Modifier
                .padding(
                    start = AppTheme.spaces.lvl3x,
                    top = AppTheme.spaces.lvl4x,
                    end = AppTheme.spaces.lvl3x,
                    bottom = AppTheme.spaces.lvl3x
                )
                .fillMaxWidth()
                .testTag("NicknameScreenTestTags.submitButton"),
            text = stringResource(id = R.string.auth_nickname_action_text),
            onButtonClick = onActionClick,
            isActiveProgress = content.isProgress,
            isEnable = content.nickname.isNotEmpty()
        )
    }
}
