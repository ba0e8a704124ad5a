/*
 * Holds an optional age rating decoded from the JSON key age.
 */
package ru.renritec.rutubeapi.network.request.feed

import kotlinx.serialization.Serializable

@Serializable
data class RtPgRating(
    val age: Int? = null
) : java.io.Serializable
