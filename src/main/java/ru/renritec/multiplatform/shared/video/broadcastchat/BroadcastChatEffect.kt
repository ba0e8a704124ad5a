/*
 * Defines the one-shot effects that the broadcast chat feature emits through the shared Effect
 * type. Object cases carry no data, such as navigation or dismiss signals. Data-class cases carry
 * a payload: chat availability, an authorization source, submenu contents or notification text.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat

import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatSubmenuItem
import ru.renritec.multiplatform.core.mvicore.Effect

sealed class BroadcastChatEffect : Effect {

    data class Initialized(val availability: BroadcastChatAvailability) : BroadcastChatEffect()

    object Dismiss: BroadcastChatEffect()
    object Hide : BroadcastChatEffect()
    object Close : BroadcastChatEffect()

    object Refresh : BroadcastChatEffect()
    object Retry : BroadcastChatEffect()

    object OpenChatScreen : BroadcastChatEffect()
    object CloseChatScreen : BroadcastChatEffect()
    object OpenExternalInput : BroadcastChatEffect()
    object OpenPlayerScreen : BroadcastChatEffect()
    object MessageSend : BroadcastChatEffect()

    data class OpenAuthorization(val source: AuthScreenSource) : BroadcastChatEffect()

    /**
     * Carries the submenu title and its items as one unit.
     */
    data class ShowSubmenu(val menuTitle: String, val menuItems: List<BroadcastChatSubmenuItem>) : BroadcastChatEffect()
    /**
     * isAlertNotification tells whether the message is shown as an alert notification.
     */
    data class ShowNotification(val messageText: String, val isAlertNotification: Boolean) : BroadcastChatEffect()


    /**
     * Each authorization source carries a fixed snake_case string in sourceName, so the name stays
     * stable if the enum constants are renamed.
     */
    enum class AuthScreenSource(val sourceName: String) {
        STREAM_CHAT_MESSAGE("stream_chat_message"),
        STREAM_CHAT_COMPLAIN("stream_chat_complain"),
    }
}
