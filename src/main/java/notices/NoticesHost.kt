// Written from its caller (part evsweep, session 56): the snackbar hosts that draws the notices sent through sender.
package notices

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.NoticeSender

@Composable
fun NoticesHost(hostState: SnackbarHostState, sender: NoticeSender) = NoticeHost(hostState, sender)

/** The name LoginEnterScreen draws its notices by. */
@Composable
fun NoticeSnackbarHost(hostState: SnackbarHostState, sender: NoticeSender) = NoticeHost(hostState, sender)
