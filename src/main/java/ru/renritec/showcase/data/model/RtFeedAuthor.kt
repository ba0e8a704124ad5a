/*
 * Serializable feed author in which avatar_url maps to avatarUrl, and missing fields default to
 * null.
 */
package ru.renritec.showcase.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RtFeedAuthor(
    val id: Int? = null,
    val name: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null
)
