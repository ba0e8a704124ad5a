// Written from its callers: gui-compose's notice sender (shows NoticeEvents in a snackbar host) and the host that draws them.
package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Shows notices in [hostState]; the host draws an error notice in the error colour. */
class NoticeSender(val hostState: SnackbarHostState) {

    internal var isError: Boolean = false
        private set

    suspend fun send(event: NoticeEvent) {
        isError = event is NoticeEvent.Error
        hostState.showSnackbar(event.message)
    }
}

@Composable
fun rememberNoticeSender(snackbarHostState: SnackbarHostState): NoticeSender =
    remember(snackbarHostState) { NoticeSender(snackbarHostState) }

/** The name QrAuthSuccessScreen remembers its sender by. */
@Composable
fun noticeSenderComposerContext(snackbarHostState: SnackbarHostState): NoticeSender = rememberNoticeSender(snackbarHostState)

@Composable
fun NoticeHost(hostState: SnackbarHostState, sender: NoticeSender, modifier: Modifier = Modifier) {
    SnackbarHost(hostState = hostState, modifier = modifier) { data ->
        Snackbar(
            snackbarData = data,
            backgroundColor = if (sender.isError) MaterialTheme.colors.error else MaterialTheme.colors.onSurface,
        )
    }
}

/** The name AuthFinishingFailureScreen builds its sender by. */
typealias SnackbarNoticeSender = NoticeSender
