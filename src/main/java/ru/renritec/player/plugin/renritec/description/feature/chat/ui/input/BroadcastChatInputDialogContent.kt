/*
 * Shows the broadcast chat message input and closes itself when the chat state does not allow
 * sending. When allowed, it hands rendering to BroadcastChatInputField and requests focus and the
 * keyboard once. It closes the dialog after a send, or when the field loses focus after first
 * gaining it.
 */
package ru.renritec.player.plugin.renritec.description.feature.chat.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.ui.BroadcastChatInputField

@Composable
internal fun BroadcastChatInputDialogContent(
    modifier: Modifier = Modifier,
    screenState: BroadcastChatState.ScreenState,
    onCloseInput: () -> Unit,
    onMessageInput: (String) -> Unit,
    onMessageSendClick: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Stays false until the field first reports focus, so an unfocused report before the initial
    // focus request lands does not close the dialog.
    var shouldShowInitialInput by remember { mutableStateOf(false) }
    // The input can't be shown in the current chat state, so the dialog is closed right away
    if (
        screenState.isChatFinished ||
        screenState.isUserBlocked ||
        !screenState.isUserAuthorized ||
        !screenState.isChatEnabled
    ) {
        onCloseInput()
        // Returning here skips the field and the focus effect below, so no keyboard is requested
        // for a dialog that is closing.
        return
    }
    val inputState = screenState.inputState

    // Sending calls onMessageSendClick before onCloseInput, so the message is handled while the
    // dialog is still open.
    BroadcastChatInputField(
        modifier = modifier,
        inputFocusRequester = focusRequester,
        onInputSend = {
            onMessageSendClick()
            onCloseInput()
        },
        onInput = { isFocused ->
            if (isFocused) {
                shouldShowInitialInput = true
            } else if (shouldShowInitialInput) {
                // Only a focus loss after focus was gained closes the input.
                onCloseInput()
            }
        },
        inputState = inputState,
        onMessageInput = onMessageInput,
        cutRemainingMessage = false,
    )
    // Keyed on Unit, so it runs once when this content enters composition; keyboardController can
    // be null, in which case only focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
