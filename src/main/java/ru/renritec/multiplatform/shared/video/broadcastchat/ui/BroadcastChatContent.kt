// The live chat's messages and its message field; written from their caller (the description's BroadcastChatScreen).
package ru.renritec.multiplatform.shared.video.broadcastchat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.main.feature.videostreaming.streamingscreen.R
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage

/** The messages newest first (a tap on one asks for its menu), the loading, or the stub whose tap reloads the chat. */
@Composable
fun BroadcastChatContent(
    modifier: Modifier = Modifier,
    messages: ImmutableList<BroadcastChatMessage>,
    chatDisplayType: BroadcastChatState.ChatScreenStateDisplayType,
    onMoreClick: (BroadcastChatMessage) -> Unit,
    onReloadClicked: () -> Unit,
    scrollState: LazyListState,
) {
    when (chatDisplayType) {
        BroadcastChatState.ChatScreenStateDisplayType.Loading -> Box(modifier.fillMaxWidth(), Alignment.Center) { CircularProgressIndicator() }
        BroadcastChatState.ChatScreenStateDisplayType.Stub -> Box(modifier.fillMaxWidth(), Alignment.Center) {
            TextButton(onClick = onReloadClicked) { Text(text = stringResource(ru.renritec.app.R.string.mchatinput_chat_reload)) }
        }
        BroadcastChatState.ChatScreenStateDisplayType.Content -> LazyColumn(modifier = modifier, state = scrollState, reverseLayout = true) {
            items(messages, key = { it.id }) { message ->
                Text(
                    text = message.userName.orEmpty() + ": " + message.text,
                    modifier = Modifier.fillMaxWidth().clickable { onMoreClick(message) }.padding(8.dp),
                )
            }
        }
    }
}

/**
 * The field that shows the typed message; with [isExternalInput] a tap on it opens the input elsewhere ([onShowInput]),
 * and its send button sends the message ([onSendClick]). [isInsetHandlingNeeds] keeps it over the navigation bar.
 */
@Composable
fun BroadcastChatInput(
    modifier: Modifier = Modifier,
    inputState: BroadcastChatState.InputState,
    isExternalInput: Boolean,
    isInsetHandlingNeeds: Boolean,
    onSendClick: () -> Unit,
    onShowInput: () -> Unit,
) {
    Row(
        modifier = (if (isInsetHandlingNeeds) modifier.navigationBarsPadding() else modifier).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = inputState.messageText.ifEmpty { stringResource(R.string.live_streaming_chat_input_title) },
            modifier = Modifier.weight(1f).clickable(enabled = isExternalInput, onClick = onShowInput).padding(16.dp),
        )
        TextButton(onClick = onSendClick, enabled = inputState.isSendEnabled) {
            Text(text = stringResource(R.string.live_streaming_chat_send))
        }
    }
}
