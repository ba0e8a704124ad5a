// Written from its callers (part evqr, session 56): the snackbar host that draws the notices sent through sender.
package snackbar

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.NoticeSender

@Composable
fun ButtonsSnackbarHost(hostState: SnackbarHostState, sender: NoticeSender) = NoticeHost(hostState, sender)

/** The name AuthFinishingFailureScreen draws its notices by. */
@Composable
fun Snackbar(snackbarHostState: SnackbarHostState, noticeSender: NoticeSender) = NoticeHost(snackbarHostState, noticeSender)
