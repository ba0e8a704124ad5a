/*
 * Previews the screen in the Waiting state with a remembered, never-written channel and no-op
 * callbacks, so no notice ever appears.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview
@Composable
private fun EsiaScreenPreview() {
    EsiaScreen(
        state = EsiaUiState.Waiting,
        notices = remember { Channel<NoticeEvent>() },
        onBack = {},
        onRetry = {}
    )
}
