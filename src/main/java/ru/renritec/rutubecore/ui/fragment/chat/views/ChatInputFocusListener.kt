/*
 * Focus callback that copies each event's focus flag into the given mutable state and then hands
 * the event to the optional listener, if one is set.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class ChatInputFocusListener(
    private val onFocusChange: ((FocusState) -> Unit)?,
    private val isFocused: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocused.value = focusState.isFocused
        onFocusChange?.invoke(focusState)
    }
}
