// Written from its caller (part evsweep, session 56): AuthLoadingScreen takes each notice from its channel through it while the screen is shown.
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
internal fun NoticeCollector(noticeFlow: ReceiveChannel<NoticeEvent>, block: suspend (NoticeEvent) -> Unit) =
    events.CollectEvents(noticeFlow, block)
