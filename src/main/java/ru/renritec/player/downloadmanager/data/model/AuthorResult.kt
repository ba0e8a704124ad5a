/*
 * Maps an author JSON object through kotlinx.serialization, renaming snake_case keys; only
 * site_url and is_allowed_offline may be missing, defaulting to null and false.
 */
package ru.renritec.player.downloadmanager.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthorResult(
    @SerialName("id") val authorId: Int,
    @SerialName("name") val name: String,
    @SerialName("avatar_url") val avatarUrl: String,
    @SerialName("site_url") val siteUrl: String? = null,
    @SerialName("is_allowed_offline") val isAllowedOffline: Boolean = false
)
