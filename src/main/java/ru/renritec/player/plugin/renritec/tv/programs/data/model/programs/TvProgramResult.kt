/*
 * Decodes a schedule: string keys, each mapped to a list of program items.
 */
package ru.renritec.player.plugin.renritec.tv.programs.data.model.programs

import kotlinx.serialization.Serializable

@Serializable
internal data class TvProgramResult(
    val schedule: Map<String, List<NetworkTvProgramItem>>
)
