// The stream chat input dialog's header and content; written from their caller (StreamChatInputDialogFragment).
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.input

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.main.feature.videostreaming.streamingscreen.R
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

@Composable
internal fun StreamChatInputHeader() {
    // The title reuses the string shown on the chat screen's field that opens this dialog.
    Text(text = stringResource(R.string.live_streaming_chat_input_title), modifier = Modifier.padding(16.dp))
}

/** The message being typed (the chat store's input) and its send button. */
@Composable
internal fun StreamChatInputScreen(viewModel: StreamChatInputViewModel) {
    // viewState is null when no chat store was shared, and then nothing is drawn. Otherwise each
    // state change recomposes the row.
    val state = viewModel.viewState?.collectAsStateWithLifecycle()?.value ?: return
    val input = state.chatScreenState.inputState
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The field shows the store's messageText, not local state. Each keystroke is dispatched,
        // and the text appears only once the store's state carries it back.
        TextField(value = input.messageText, onValueChange = viewModel::onMessageChanged, modifier = Modifier.weight(1f))
        // Send is enabled only when the store's input state allows it, and a click only dispatches
        // SendMessageClick to the store.
        TextButton(onClick = viewModel::onSendClick, enabled = input.isSendEnabled) {
            Text(text = stringResource(R.string.live_streaming_chat_send))
        }
    }
}
