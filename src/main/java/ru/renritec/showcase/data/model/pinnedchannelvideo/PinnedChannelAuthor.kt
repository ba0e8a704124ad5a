/*
 * Serializable author record whose four fields are all optional and default to null.
 */
package ru.renritec.showcase.data.model.pinnedchannelvideo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PinnedChannelAuthor(
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    val id: Int? = null,
    val name: String? = null,
    @SerialName("site_url")
    val siteUrl: String? = null
)
