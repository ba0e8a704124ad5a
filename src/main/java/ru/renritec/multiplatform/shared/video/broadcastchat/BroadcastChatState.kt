package ru.renritec.multiplatform.shared.video.broadcastchat

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.multiplatform.core.mvicore.State
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatSubmenuItem

/**
 * The broadcast chat of one video: whether it has one, its button on the player, and the chat
 * screen with its messages and message input. The defaults are a store with no video.
 */
data class BroadcastChatState(
    val videoId: String = "",
    val availability: BroadcastChatAvailability = BroadcastChatAvailability.NOT_SUPPORTED,
    val chatButtonState: ChatButtonState = ChatButtonState(),
    val isNeedOpenChatScreenAfterAuthFlow: Boolean = false,
    val chatScreenState: ChatScreenState = ChatScreenState(),
) : State {

    data class ChatButtonState(
        val isVisible: Boolean = false,
        val isActive: Boolean = false,
    )

    data class ChatScreenState(
        val isOpened: Boolean = false,
        val isExternalInput: Boolean = false,
        val isLoading: Boolean = false,
        val isRunning: Boolean = false,
        val isEnded: Boolean = false,
        val isStubShowing: Boolean = false,
        val isMessageSending: Boolean = false,
        val isPendingSendMessage: Boolean = false,
        val audienceCount: Long = 0L,
        val audienceCountHuman: String? = null,
        val messages: ImmutableList<BroadcastChatMessage> = persistentListOf(),
        val pendingSubmenuAction: BroadcastChatSubmenuItem? = null,
        val inputState: InputState = InputState(),
    ) {
        /** What the chat screen shows (written from BroadcastChatScreen): the stub, the loading or the messages. */
        val displayType: ChatScreenStateDisplayType
            get() = when {
                isStubShowing -> ChatScreenStateDisplayType.Stub
                isLoading -> ChatScreenStateDisplayType.Loading
                else -> ChatScreenStateDisplayType.Content
            }
    }

    enum class ChatScreenStateDisplayType { Loading, Stub, Content }

    /** What the chat input dialog checks before it shows the input (written from BroadcastChatInputDialogContent). */
    data class ScreenState(
        val isChatFinished: Boolean,
        val isUserBlocked: Boolean,
        val isUserAuthorized: Boolean,
        val isChatEnabled: Boolean,
        val inputState: InputState,
    )

    data class InputState(
        val isVisible: Boolean = false,
        val avatarUrl: String? = null,
        val messageText: String = "",
        val messageLength: Int = 0,
        val maxMessageLength: Int = 0,
        val messageSendTimeoutSec: Int? = null,
        val isSendEnabled: Boolean = false,
        val inputWidgetState: ChatInputWidgetState = ChatInputWidgetState.READY_FOR_INPUT,
    )

    /** What the message input lets the user do. */
    enum class ChatInputWidgetState {
        READY_FOR_INPUT,
        BLOCKED_BY_TIMEOUT,
        BLOCKED_BY_SERVER,
        BLOCKED_BY_BROADCAST_END,
    }
}
