/*
 * Renders the chat text field for the input dialog, passing typed text and sends to
 * LiveChatViewModel and calling closeInput when the input should go away. It closes when the chat
 * state reports the chat as ended, stubbed, closed or not running, after a message is sent, and
 * when the field loses focus it previously had. On first composition it focuses the field and
 * shows the software keyboard.
 */
package ru.renritec.rutubecore.ui.fragment.chat.chatInputFragment

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import ru.renritec.rutubecore.ui.fragment.chat.LiveChatViewModel
import ru.renritec.rutubecore.ui.fragment.chat.views.ChatInput
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

@Composable
fun Input(
    viewModel: LiveChatViewModel,
    closeInput: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Holds the previous focus state, so only a change from focused to unfocused closes the input
    // and an initial unfocused callback does not.
    var isFocused by remember { mutableStateOf(false) }

    val chatScreenState = viewModel.chatScreenState.collectAsStateWithLifecycle()
    // Input makes no sense once the chat is not live and open anymore
    with(chatScreenState.value) {
        if (isEnded || isStubShowing || !isOpened || !isRunning) {
            closeInput()
        }
    }
    RenritecThemeDayNight(forceDarkMode = false) {

        ChatInput(
            viewState = chatScreenState.value.inputState,
            focusRequester = focusRequester,
            onTextChanged = viewModel::onMessageInput,
            onSendMessage = {
                viewModel.onSend()
                closeInput()
            },
            modifier = Modifier
                .fillMaxWidth()
                .scrollable(
                    state = rememberScrollState(),
                    orientation = Orientation.Vertical,
                ),
            onFocusChangedCallback = { state ->
                if (isFocused && !state.isFocused) {
                    closeInput()
                }
                isFocused = state.isFocused
            }
        )
    }


    // Keyed on Unit, so this runs once when Input enters composition; if keyboardController is
    // null, only focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
