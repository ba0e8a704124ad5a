/*
 * Submenu events for a chat message as a sealed branch of BroadcastChatAction. A menu is shown for
 * one messageId, and an item can be invoked directly or held until later.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat

import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteMessageComplainResult
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatSubmenuItem

internal sealed interface SubmenuAction : BroadcastChatAction {

    data class ShowSubmenu(
        val menuTitle: String,
        val messageId: String,
        val menuItems: List<BroadcastChatSubmenuItem>,
    ) : SubmenuAction

    data class InvokeAction(val menuItem: BroadcastChatSubmenuItem) : SubmenuAction

    data object InvokePendingAction : SubmenuAction

    /**
     * This event carries the item, while InvokePendingAction and CancelPendingAction carry none,
     * so they act on an item kept elsewhere.
     */
    data class AwaitLoginForSubmenuAction(val menuItem: BroadcastChatSubmenuItem) : SubmenuAction

    data object CancelPendingAction : SubmenuAction

    /**
     * The remote result comes with a separate isError flag and the text of the message the
     * complaint concerned.
     */
    data class ComplaintSent(
        val result: RemoteMessageComplainResult,
        val messageText: String,
        val isError: Boolean,
    ) : SubmenuAction
}
