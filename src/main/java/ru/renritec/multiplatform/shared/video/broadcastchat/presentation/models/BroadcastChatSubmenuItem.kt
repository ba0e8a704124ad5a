/*
 * Describes one chat submenu entry, its action type and the message it targets; Java-serializable.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models

import java.io.Serializable

data class BroadcastChatSubmenuItem(
    val name: String,
    val itemType: ItemType,
    val messageId: String,
    val messageText: String,
) : Serializable {
    enum class ItemType {
        COMPLAINT
    }
}
