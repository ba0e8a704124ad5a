/*
 * Adapts a collector of chat entries so it can collect whole `BroadcastChatState` values, passing
 * on only each state's `chatEntry`.
 */
package ru.renritec.player.plugin.renritec.description.feature.chat.ui.input

import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState

internal class ChatEntryCollector(private val collector: FlowCollector<BroadcastChatState.ChatEntry>) : FlowCollector<BroadcastChatState> {
    override suspend fun emit(value: BroadcastChatState) {
        return collector.emit(value.chatEntry)
    }
}
