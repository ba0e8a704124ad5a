/*
 * Holds a sports event decoded by kotlinx.serialization from snake_case JSON keys, keeping times,
 * progress and result as raw strings alongside nested team and player lists.
 */
package ru.renritec.showcase.data.model.resource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RtSportData(
    @SerialName("event_start_time") val eventStartTime: String? = null,
    @SerialName("event_progress") val eventProgress: String? = null,
    @SerialName("event_end_time") val eventEndTime: String? = null,
    @SerialName("result") val result: String? = null,
    @SerialName("sport_name") val sportName: String? = null,
    @SerialName("teams") val teams: List<RtSportTeam>? = null,
    @SerialName("players") val players: List<RtSportPlayer>? = null,
){
    companion object
}
