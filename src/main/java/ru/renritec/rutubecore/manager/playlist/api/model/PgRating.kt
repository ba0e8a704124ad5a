/*
 * Serializable age rating pairing a numeric age with a logo string.
 */
package ru.renritec.rutubecore.manager.playlist.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PgRating(
    val age: Int,
    val logo: String
)
