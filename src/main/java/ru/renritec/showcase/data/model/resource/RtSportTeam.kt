/*
 * Holds a team's PNG logo value read from "logo_png"; a missing key decodes to null.
 */
package ru.renritec.showcase.data.model.resource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RtSportTeam(
    @SerialName("logo_png") val logoPng: String? = null,
) {
    companion object
}
