/*
 * Previews the screen in the Content state with no-op callbacks and a channel that never sends.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
private fun OauthFailureScreenPreview() {
    // Remembering gives the screen the same channel on every recomposition.
    val channel = remember { Channel<NoticeEvent>() }

    OauthFailureScreen(
        state = OauthFailureUiState.Content,
        notices = channel,
        onActionClick = remember { {} },
        onBack = remember { {} },
    )
}
