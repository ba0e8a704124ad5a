/*
 * Holds a user's comment ban state, and its defaults describe a user who is not banned.
 */
package ru.renritec.multiplatform.shared.video.comments.domain.models

data class UserBannedModel(
    val isUserBanned: Boolean = false,
    val banUntil: String? = null,
    val message: String = "",
    val toastMessage: String = "",
    val ruleLink: String? = null,
    val selectedText: String? = null,
)
