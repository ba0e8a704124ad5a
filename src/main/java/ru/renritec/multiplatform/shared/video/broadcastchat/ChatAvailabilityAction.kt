/*
 * Internal availability actions: Initialized pairs a video id with a BroadcastChatAvailability,
 * and Release is a distinct object from BroadcastChatAction.Release.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat

import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability

internal sealed class ChatAvailabilityAction : BroadcastChatAction {
    data class Initialized(
        val videoId: String,
        val availability: BroadcastChatAvailability,
    ) : ChatAvailabilityAction()
    object Release : ChatAvailabilityAction()
}
