/*
 * Serializable campaign record holding a name, a numeric id and a list of mark strings.
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CampaignResponse(
    val campaignName: String,
    val campaignId: Int,
    val campaignMarks: List<String>,
)
