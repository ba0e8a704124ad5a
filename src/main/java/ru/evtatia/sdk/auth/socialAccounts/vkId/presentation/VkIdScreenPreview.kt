/*
 * Renders VkIdScreen in its progress state with a fresh notice channel and a no-op callback, for
 * design-time preview.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Suppress("unused")
@Composable
private fun VkIdScreenPreview() {
    val channel = remember { Channel<NoticeEvent>() }
    VkIdScreen(
        VkIdUiState.Progress,
        channel,
        {}
    )
}
