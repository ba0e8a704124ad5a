/*
 * Text change handler that clips each new value to the length limit, stores it in field state and
 * passes the incoming text to the callback.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState

private class ChatInputTextValueHandler(
    private val inputState: BroadcastChatState.InputState,
    private val onMessageInput: (String) -> Unit,
    private val textFieldValue: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        // With a limit of 200 and 250 typed characters, lastIndex is 199 and 200 characters
        // remain. Empty text gives -1, an empty range and an empty substring.
        val lastIndex =
            (inputState.maxMessageLength.coerceAtMost(value.text.length) - 1)
        var messageText = value.text.substring(0..lastIndex) // Обрезаем до лимита
        textFieldValue.value = value.copy(text = messageText)
        onMessageInput(value.text)
    }
}
