/*
 * Lays out the broadcast chat as a vertical column, with the message list above and the input bar
 * below. The input bar is shown only while the display type is Content, and it expands and fades
 * as that changes. Callbacks are passed through unchanged. The screen holds no state of its own,
 * so the scroll position lives in the caller's LazyListState.
 */
package ru.renritec.player.plugin.renritec.description.feature.chat.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage

import ru.renritec.appium.appiumTag as appiumTestTag
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.ui.BroadcastChatContent
import ru.renritec.multiplatform.shared.video.broadcastchat.ui.BroadcastChatInput

@Composable
internal fun BroadcastChatScreen(
    modifier: Modifier = Modifier,
    screenState: BroadcastChatState.ChatScreenState,
    isInsetHandlingNeeds: Boolean,
    scrollState: LazyListState,
    onShowInput: () -> Unit,
    onSendClick: () -> Unit,
    onMoreClick: (BroadcastChatMessage) -> Unit,
    onReloadClicked: () -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Weight 1f gives the list all the height the input bar leaves, which keeps the input
        // pinned to the bottom.
        BroadcastChatContent(Modifier.weight(1f), screenState.messages, screenState.displayType, onMoreClick, onReloadClicked, scrollState)
        // Any other display type collapses the input while fading it out.
        AnimatedVisibility(
            visible = screenState.displayType == BroadcastChatState.ChatScreenStateDisplayType.Content,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            val state = screenState.inputState
            // The "chat_input" tag lets UI tests find the input bar.
            val modifier2 = Modifier.appiumTestTag("chat_input")
            BroadcastChatInput(modifier2, state, true, isInsetHandlingNeeds, onSendClick = onSendClick, onShowInput = onShowInput)
        }
    }
}
