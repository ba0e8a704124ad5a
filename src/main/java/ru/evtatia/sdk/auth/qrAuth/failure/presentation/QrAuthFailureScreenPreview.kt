/*
 * Shows the screen for a null failure, so the canceled title and refresh subtitle appear, with an
 * empty remembered notice channel and no-op callbacks.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
private fun QrAuthFailureScreenPreview() {
    QrAuthFailureScreen(
        state = QrAuthFailureUiState.Content(failure = null),
        notices = remember { Channel<NoticeEvent>() },
        onBack = remember { {} },
        onRetryScan = remember { {} },
    )
}
