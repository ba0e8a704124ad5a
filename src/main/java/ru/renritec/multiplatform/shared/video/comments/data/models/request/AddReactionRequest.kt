/*
 * Request body carrying one reaction, which kotlinx.serialization writes as the lowercase string
 * "like" or "dislike".
 */
package ru.renritec.multiplatform.shared.video.comments.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddReactionRequest(
    val reaction: Reaction
) {
    enum class Reaction {
        @SerialName("like")
        LIKE,

        @SerialName("dislike")
        DISLIKE,
    }
}
