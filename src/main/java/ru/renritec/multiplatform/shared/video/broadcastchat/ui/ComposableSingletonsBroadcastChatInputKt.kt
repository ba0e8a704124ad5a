/*
 * Holds five composable lambdas, each rendering BroadcastChatInput with a different
 * ChatInputState, all with maxInputLength 200. They step from an empty field to a nearly full one,
 * then to slowModeTimeout 3, and then to that timeout combined with each of two blocked widget
 * states.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.ui

import androidx.compose.runtime.Composable
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState

internal object ComposableSingletonsBroadcastChatInputKt {
    internal val lambda_1: @Composable () -> Unit = {
        BroadcastChatInput(
            chatInputState = BroadcastChatState.ChatInputState(
                maxInputLength = 200,
            ),
        )
    }

    /**
     * inputLength is passed explicitly as 195 rather than derived from inputText here, placing the
     * field 5 under the 200 limit.
     */
    internal val lambda_2: @Composable () -> Unit = {
        BroadcastChatInput(
            chatInputState = BroadcastChatState.ChatInputState(
                inputText = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi",
                inputLength = 195,
                maxInputLength = 200,
            ),
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        BroadcastChatInput(
            chatInputState = BroadcastChatState.ChatInputState(
                maxInputLength = 200,
                slowModeTimeout = 3,
            ),
        )
    }

    /**
     * Lambdas 4 and 5 keep slowModeTimeout 3 and vary only inputWidgetState, BLOCKED_BY_SERVER
     * here and BLOCKED_BY_BROADCAST_END next.
     */
    internal val lambda_4: @Composable () -> Unit = {
        BroadcastChatInput(
            chatInputState = BroadcastChatState.ChatInputState(
                maxInputLength = 200,
                slowModeTimeout = 3,
                inputWidgetState = BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_SERVER,
            ),
        )
    }

    internal val lambda_5: @Composable () -> Unit = {
        BroadcastChatInput(
            chatInputState = BroadcastChatState.ChatInputState(
                maxInputLength = 200,
                slowModeTimeout = 3,
                inputWidgetState = BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_BROADCAST_END,
            ),
        )
    }
}
