/*
 * Serializable author record mapping avatar_url and site_url to camelCase properties; every field
 * is required and non-null.
 */
package ru.renritec.rutubecore.manager.playlist.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Author(
    @SerialName("avatar_url")
    val avatarUrl: String,
    val id: Int,
    val name: String,
    @SerialName("site_url")
    val siteUrl: String
)
