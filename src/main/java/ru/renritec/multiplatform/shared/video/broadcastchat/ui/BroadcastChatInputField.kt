// The live chat's message field; written from its caller (BroadcastChatInputDialogContent).
package ru.renritec.multiplatform.shared.video.broadcastchat.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.main.feature.videostreaming.streamingscreen.R
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState

/**
 * The typed message ([onMessageInput]) and its send button ([onInputSend], enabled as the input state says);
 * [onInput] reports the field's focus. With [cutRemainingMessage] the text past the maximum length is cut.
 */
@Composable
fun BroadcastChatInputField(
    modifier: Modifier = Modifier,
    inputFocusRequester: FocusRequester,
    onInputSend: () -> Unit,
    onInput: (Boolean) -> Unit,
    inputState: BroadcastChatState.InputState,
    onMessageInput: (String) -> Unit,
    cutRemainingMessage: Boolean,
) {
    Row(modifier = modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        TextField(
            value = inputState.messageText,
            onValueChange = { text ->
                onMessageInput(if (cutRemainingMessage && inputState.maxMessageLength > 0) text.take(inputState.maxMessageLength) else text)
            },
            modifier = Modifier.weight(1f).focusRequester(inputFocusRequester).onFocusChanged { onInput(it.isFocused) },
        )
        TextButton(onClick = onInputSend, enabled = inputState.isSendEnabled) {
            Text(text = stringResource(R.string.live_streaming_chat_send))
        }
    }
}
