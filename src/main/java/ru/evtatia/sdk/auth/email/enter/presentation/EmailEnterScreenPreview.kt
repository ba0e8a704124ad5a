/*
 * Shows EmailEnterScreen in the Compose preview with an empty, invalid, idle email form, no error,
 * no extra flags and no-op callbacks.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.ui.compose.previewConfigDefault
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
@Preview
private fun EmailEnterScreenPreview() {
    // Remembered so recomposition keeps one channel; nothing sends to it here, so no notice
    // appears.
    val messages = remember { Channel<NoticeEvent>() }
    EmailEnterScreen(
        EmailEnterUiState.Content(false, "", false, false, null),
        messages,
        previewConfigDefault,
        null,
        false,
        null,
        remember<(String) -> Unit> { {} },
        remember { {} },
        remember { {} }
    )
}
