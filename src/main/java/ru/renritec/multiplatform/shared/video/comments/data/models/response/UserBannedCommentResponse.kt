/*
 * Decodes a reply holding only an optional toast_message, which becomes null when the key is
 * absent.
 */
package ru.renritec.multiplatform.shared.video.comments.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserBannedCommentResponse(
    @SerialName("toast_message") val toastMessage: String? = null
)
