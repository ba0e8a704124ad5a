/*
 * Holds one banner campaign decoded from JSON, also usable with Java object serialization.
 */
package ru.renritec.showcase.data.model.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent marks decode as an empty list rather than null; activation dates stay raw strings,
 * unparsed.
 */
@Serializable
data class RtFeedBannerCampaign(
    @SerialName("campaignId")
    val campaignId: Int? = null,
    @SerialName("campaignMarks")
    val campaignMarks: List<String> = emptyList(),
    @SerialName("campaignName")
    val campaignName: String? = null,
    @SerialName("campaignActivateDate")
    val campaignActivateDate: String? = null,
    @SerialName("campaignInactivateDate")
    val campaignInactivateDate: String? = null,
) : java.io.Serializable
