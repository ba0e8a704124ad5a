/*
 * Decodes an author from JSON, mapping avatar_url and site_url to camel-case properties; all four
 * fields are required.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Author(
    val id: Int,
    val name: String,
    @SerialName("avatar_url")
    val avatarUrl: String,
    @SerialName("site_url")
    val siteUrl: String
)
