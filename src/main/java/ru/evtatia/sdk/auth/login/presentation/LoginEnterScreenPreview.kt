/*
 * Previews the screen in an idle Content state with a filled login.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.login.presentation.LoginEnterUiState.Content
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
private fun LoginEnterScreenPreview() {
    // Nothing is ever sent to this channel, so the preview shows no notices.
    val notices = remember { Channel<NoticeEvent>() }

    LoginEnterScreen(
        state = Content(false, "79990000000"),
        notices = notices,
        onBack = {},
        onLoginChanged = {},
        onActionClick = {},
    )
}
