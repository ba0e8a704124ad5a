/*
 * Keeps fixed composable lambdas that draw ChatInput for several BroadcastChatState.ChatInputState
 * values, each with a maxLength of 200 and input and send callbacks that do nothing. The states
 * step from an empty field to long text, then a set limit, then the two blocked widget states.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.runtime.Composable
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState

// Composable content used by the chat input previews.
object `ComposableSingletons$ChatInputKt` {
    /**
     * Only maxLength is set, so every other state field keeps its default.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ChatInput(
            state = BroadcastChatState.ChatInputState(
                maxLength = 200,
            ),
            onUserInputChanged = {},
            sendMessage = {},
        )
    }

    /**
     * Fills text with a long sample string and sets lastChars to 195 against a maxLength of 200.
     */
    internal val lambda_2: @Composable () -> Unit = {
        ChatInput(
            state = BroadcastChatState.ChatInputState(
                text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi",
                lastChars = 195,
                maxLength = 200,
            ),
            onUserInputChanged = {},
            sendMessage = {},
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        ChatInput(
            state = BroadcastChatState.ChatInputState(
                maxLength = 200,
            ),
            onUserInputChanged = {},
            sendMessage = {},
        )
    }

    /**
     * Adds limit = 3 while leaving widgetState at its default.
     */
    internal val lambda_4: @Composable () -> Unit = {
        ChatInput(
            state = BroadcastChatState.ChatInputState(
                maxLength = 200,
                limit = 3,
            ),
            onUserInputChanged = {},
            sendMessage = {},
        )
    }

    /**
     * Keeps limit = 3 and sets widgetState to BLOCKED_BY_SERVER.
     */
    internal val lambda_5: @Composable () -> Unit = {
        ChatInput(
            state = BroadcastChatState.ChatInputState(
                maxLength = 200,
                limit = 3,
                widgetState = BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_SERVER,
            ),
            onUserInputChanged = {},
            sendMessage = {},
        )
    }

    /**
     * Matches lambda_5 except that widgetState is BLOCKED_BY_BROADCAST_END.
     */
    internal val lambda_6: @Composable () -> Unit = {
        ChatInput(
            state = BroadcastChatState.ChatInputState(
                maxLength = 200,
                limit = 3,
                widgetState = BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_BROADCAST_END,
            ),
            onUserInputChanged = {},
            sendMessage = {},
        )
    }
}
