// Written from its caller (part evsweep, session 56): PasswordFinishScreen takes each notice from its channel through it while the screen is shown.
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
internal fun NoticeCollector(notices: ReceiveChannel<NoticeEvent>, block: suspend (NoticeEvent) -> Unit) =
    events.CollectEvents(notices, block)
