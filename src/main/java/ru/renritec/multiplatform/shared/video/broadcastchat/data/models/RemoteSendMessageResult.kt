/*
 * Outcomes of sending a chat message: Failed may hold a null exception, while Success carries a
 * message payload.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.data.models

sealed class RemoteSendMessageResult {
    object UserBlocked : RemoteSendMessageResult()

    data class Failed(val exception: Throwable?) : RemoteSendMessageResult()

    data class Success(val messagePayload: RemoteChatMessage.MessagePayload) : RemoteSendMessageResult()
}
