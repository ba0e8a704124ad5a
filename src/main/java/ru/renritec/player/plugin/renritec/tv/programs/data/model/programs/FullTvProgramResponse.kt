/*
 * Serializable module-internal wrapper whose single required result field carries a
 * TvProgramResult.
 */
package ru.renritec.player.plugin.renritec.tv.programs.data.model.programs

import kotlinx.serialization.Serializable

@Serializable
internal data class FullTvProgramResponse(
    val result: TvProgramResult
)
