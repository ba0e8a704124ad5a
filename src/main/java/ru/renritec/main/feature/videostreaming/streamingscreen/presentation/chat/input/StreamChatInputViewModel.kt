// The stream chat input dialog's view model; written from its callers (StreamChatInputDialogFragment, StreamChatInputScreen).
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.input

import androidx.lifecycle.ViewModel
import chatresult.ChatInputResultListener
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.ChatStoreHolder
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState

/**
 * Types into the stream chat's store, which the chat screen's view model shares through
 * [ChatStoreHolder]. Without that store the chat screen is gone and the dialog goes back to the
 * stream ([showLive]); closing hands the input back to the chat screen ([close]).
 */
internal class StreamChatInputViewModel : ViewModel() {

    private val store = ChatStoreHolder.store

    val showLive: Boolean get() = store == null

    val close: ChatInputResultListener? =
        store?.let { chatStore -> ChatInputResultListener { chatStore.dispatch(BroadcastChatAction.CloseExternalInput) } }

    val viewState: StateFlow<BroadcastChatState>? = store?.observeState()

    fun onMessageChanged(text: String) {
        store?.dispatch(BroadcastChatAction.InputMessage(text))
    }

    fun onSendClick() {
        store?.dispatch(BroadcastChatAction.SendMessageClick)
    }
}
