/*
 * Serializable brief schedule entry; start and stop stay raw strings, and every field is required
 * when decoding.
 */
package ru.renritec.player.plugin.renritec.tv.programs.data.model.channels

import kotlinx.serialization.Serializable

@Serializable
data class NetworkScheduleBrief(
    val id: Long,
    val title: String,
    val subtitle: String,
    val start: String,
    val stop: String,
    val description: String,
    val ageRating: String
)
