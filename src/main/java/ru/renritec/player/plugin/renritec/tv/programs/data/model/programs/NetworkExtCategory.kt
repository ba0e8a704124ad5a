/*
 * Serializable category record pairing a required integer id with a name.
 */
package ru.renritec.player.plugin.renritec.tv.programs.data.model.programs

import kotlinx.serialization.Serializable

@Serializable
data class NetworkExtCategory(
    val id: Int,
    val name: String
)
