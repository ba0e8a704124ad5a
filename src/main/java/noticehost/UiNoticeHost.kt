// Written from its caller (part evsweep, session 56): the snackbar host that draws the notices sent through sender.
package noticehost

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.NoticeSender

@Composable
fun UiNoticeHost(snackbarHostState: SnackbarHostState, sender: NoticeSender) = NoticeHost(snackbarHostState, sender)
