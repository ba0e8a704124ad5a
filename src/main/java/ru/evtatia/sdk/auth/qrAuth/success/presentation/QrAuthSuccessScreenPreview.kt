/*
 * Previews the screen with an empty notice channel, no config (so the default subtitle shows) and
 * a back callback that does nothing.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview
@Composable
private fun QrAuthSuccessScreenPreview() {
    val noticeChannel = remember { Channel<NoticeEvent>() }
    val onBack = remember { {} }

    QrAuthSuccessScreen(noticeChannel, null, onBack)
}
