// The chat input dialog's content; written from its caller (BroadcastChatInputDialogFragment).
package ru.renritec.player.plugin.renritec.description.feature.chat.ui.input

import androidx.compose.runtime.Composable
import chatresult.ChatInputClosed
import org.koin.compose.koinInject
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.input.StreamChatInputViewModel as BroadcastChatInputViewModel
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

/** The chat store's input in the dialog; closing it hands the input back to the chat (the store's CloseExternalInput). */
@Composable
internal fun BroadcastChatInputContent(viewModel: BroadcastChatInputViewModel) {
    // Nothing is drawn until the view model has a view state.
    val state = viewModel.viewState?.collectAsStateWithLifecycle()?.value ?: return
    val chat = state.chatScreenState
    // The dialog's state is rebuilt from the chat state. The user counts as blocked only when the
    // server blocked the input widget, and the chat counts as enabled only when availability is
    // AVAILABLE. Authorization is read from the injected manager during composition. Closing sends
    // ChatInputClosed through the view model's close callback, and does nothing when that callback
    // is null.
    BroadcastChatInputDialogContent(
        screenState = BroadcastChatState.ScreenState(
            isChatFinished = chat.isEnded,
            isUserBlocked = chat.inputState.inputWidgetState == BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_SERVER,
            isUserAuthorized = koinInject<AuthorizationManager>().isLoggedIn(),
            isChatEnabled = state.availability == BroadcastChatAvailability.AVAILABLE,
            inputState = chat.inputState,
        ),
        onCloseInput = { viewModel.close?.onResult(ChatInputClosed) },
        onMessageInput = viewModel::onMessageChanged,
        onMessageSendClick = viewModel::onSendClick,
    )
}
