/*
 * Two design-time previews render the screen with the same preview config and a remembered notice
 * channel that nothing sends into. They differ only in the progress flag, so both button states
 * can be compared side by side.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.ui.compose.previewConfigWebbankir
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview(showBackground = true)
@Composable
private fun AcceptTermsScreenContentPreview() {
    // Remembered so that recomposing the preview reuses the same channel; since no event is ever
    // sent, no notice appears.
    val notices = remember { Channel<NoticeEvent>() }
    val content= AcceptTermsUiState.Content(isProgress = false)
    val config = previewConfigWebbankir
    AcceptTermsScreen(
        content,
        notices,
        config,
        onBack = { },
        onActionClick = { }
    )
}

@Preview(showBackground = true)
@Composable
private fun AcceptTermsScreenProgressPreview() {
    val notices = remember { Channel<NoticeEvent>() }
    // Same inputs as the content preview except that isProgress is true.
    val content= AcceptTermsUiState.Content(isProgress = true)
    val config = previewConfigWebbankir
    AcceptTermsScreen(
        content,
        notices,
        config,
        onBack = { },
        onActionClick = { }
    )
}
