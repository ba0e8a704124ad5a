package ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat

import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState

/**
 * Shares the stream chat store of the current StreamChatViewModel with the chat's other screens;
 * the view model sets it in initialize() and clears it in onCleared(). The description's live chat
 * (DescriptionFeatureChat) sets its own store here when it opens the input dialog.
 */
object ChatStoreHolder {
    var store: Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>? = null

    fun clear() {
        store = null
    }
}
