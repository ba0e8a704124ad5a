// Written from its caller (part evqr, session 56): QrAuthSuccessScreen takes each notice from its
// channel through it while the screen is shown.
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

internal object NoticeCollector {
    @Composable
    fun observe(notices: ReceiveChannel<NoticeEvent>, block: suspend (NoticeEvent) -> Unit) =
        events.CollectEvents(notices, block)
}
