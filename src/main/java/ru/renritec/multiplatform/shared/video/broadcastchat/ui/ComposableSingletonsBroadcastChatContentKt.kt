/*
 * Keeps four composable lambdas that render broadcast chat UI with fixed sample data: one
 * BroadcastChatItem and three BroadcastChatContent calls that differ only in display type and
 * message list.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.ui

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState

internal object ComposableSingletonsBroadcastChatContentKt {
    internal val lambda_1: @Composable () -> Unit = {
        BroadcastChatItem(
            message = createStubMessage()
        )
    }

    /**
     * Only case with messages: four stubs keyed "1" to "4" under the Content display type.
     */
    internal val lambda_2: @Composable () -> Unit = {
        BroadcastChatContent(
            messages = persistentListOf(
                createStubMessage("1"),
                createStubMessage("2"),
                createStubMessage("3"),
                createStubMessage("4"),
            ),
            chatDisplayType = BroadcastChatState.ChatScreenStateDisplayType.Content,
        )
    }

    /**
     * Stub and Loading both pass an empty list, so only the display type differs between them.
     */
    internal val lambda_3: @Composable () -> Unit = {
        BroadcastChatContent(
            messages = persistentListOf(),
            chatDisplayType = BroadcastChatState.ChatScreenStateDisplayType.Stub,
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        BroadcastChatContent(
            messages = persistentListOf(),
            chatDisplayType = BroadcastChatState.ChatScreenStateDisplayType.Loading,
        )
    }
}
