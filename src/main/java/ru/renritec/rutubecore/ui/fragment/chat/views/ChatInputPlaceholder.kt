/*
 * Text field decoration that draws a localized hint at 14sp in the theme's neutral400 color when
 * the message is empty and the field is unfocused, followed by the inner text field.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.rutubecore.R
import ru.renritec.uikit.theme.extendedColors

private class ChatInputPlaceholder(
    private val inputState: BroadcastChatState.InputState,
    private val isFocused: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Reading the mutable focus state here makes this composable recompose when focus changes.
        if (inputState.messageText.isEmpty() && !isFocused.value) {
            Text(
                text = stringResource(id = R.string.live_chat_write_to_chat),
                color = MaterialTheme.extendedColors.neutral400,
                fontSize = 14.sp,
            )
        }
        innerTextField()
    }
}
