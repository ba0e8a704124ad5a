/*
 * Serializable category record mapping the JSON keys category_url, for_kids and short_name to
 * camelCase properties; no field has a default, so all five are required.
 */
package ru.renritec.rutubecore.manager.playlist.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    @SerialName("category_url")
    val categoryUrl: String,
    @SerialName("for_kids")
    val forKids: Boolean,
    val id: Int,
    val name: String,
    @SerialName("short_name")
    val shortName: String
)
