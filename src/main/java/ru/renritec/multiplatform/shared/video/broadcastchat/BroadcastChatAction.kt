/*
 * Declares every action the broadcast chat store accepts: singleton objects for commands with no
 * data, data classes for multi-field payloads, and inline value classes for single-value payloads.
 * Because the interface is sealed, every implementation must live in this module and package,
 * which is how the internal AuthorizationFlowAction and ChatAvailabilityAction families join it.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat

import kotlin.jvm.JvmInline

import ru.renritec.multiplatform.core.mvicore.Action
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatSubmenuItem

sealed interface BroadcastChatAction : Action {
    object OpenChat : BroadcastChatAction
    object Release : BroadcastChatAction

    object ReloadChat : BroadcastChatAction

    data class Initialize(
        val videoId: String,
        val isLiveStream: Boolean,
        val isNeedHideChat: Boolean,
        val isFeatureEnabled: Boolean,
        val forceDisable: Boolean,
    ) : BroadcastChatAction

    object OpenExternalInput : BroadcastChatAction
    object CloseExternalInput : BroadcastChatAction
    /**
     * JvmInline lets the wrapped String stand in for the wrapper at runtime where possible, so
     * typing a message avoids an extra allocation.
     */
    @JvmInline value class InputMessage(val messageText: String) : BroadcastChatAction

    object SendMessageClick : BroadcastChatAction
    @JvmInline value class ElementSubmenuClick(val menuItem: BroadcastChatSubmenuItem) : BroadcastChatAction
    data class OpenSubmenuClick(val messageId: String, val messageText: String) : BroadcastChatAction
}
