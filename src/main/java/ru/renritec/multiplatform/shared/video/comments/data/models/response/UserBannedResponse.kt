/*
 * Decodes a JSON reply that reports a ban flag along with optional text fields about the ban.
 */
package ru.renritec.multiplatform.shared.video.comments.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only is_banned is required; every other key may be missing and then decodes to null, and
 * ban_until stays a raw string.
 */
@Serializable
data class UserBannedResponse(
    @SerialName("is_banned")
    val isUserBanned: Boolean,
    @SerialName("ban_until")
    val banUntil: String? = null,
    @SerialName("rule_link")
    val ruleLink: String? = null,
    @SerialName("message")
    val message: String? = null,
    @SerialName("toast_message")
    val toastMessage: String? = null,
    @SerialName("selected_text")
    val selectedText: String? = null,
)
