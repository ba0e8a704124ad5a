/*
 * Request body for sending one chat message, whose text is serialized under the "text" key.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Marked internal, so code outside this module cannot create or reference this body.
 */
@Serializable
internal data class RemoteSendMessageBody(
    /** Текст сообщения */
    @SerialName("text")
    val messageText: String,
)
