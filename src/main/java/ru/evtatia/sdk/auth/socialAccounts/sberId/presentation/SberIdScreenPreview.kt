/*
 * Previews the Sber ID screen in its waiting state, with a channel that never receives events and
 * callbacks that do nothing.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@PreviewLocal
@Composable
private fun SberIdScreenPreview() {
    val notices = remember { Channel<NoticeEvent>() }
    val state = SberIdUiState.Waiting

    fun onBack() {}

    fun onRetry() {}

    SberIdScreen(
        state = state,
        notices = notices,
        onBack = ::onBack,
        onRetry = ::onRetry
    )
}
