/*
 * Describes a feed banner as a kotlinx.serialization data class whose fields map to same-named
 * JSON keys, with nested campaign and element types.
 */
package ru.renritec.showcase.data.model.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON that omits any key still decodes: absent scalars become null
 * and absent lists become empty. Implementing java.io.Serializable also allows Java object
 * serialization.
 */
@Serializable
data class RtFeedBanner(
    @SerialName("onboardingId")
    val onboardingId: Int? = null,
    @SerialName("type")
    val type: String? = null,
    @SerialName("timeout")
    val timeout: Int? = null,
    @SerialName("slug")
    val slug: List<String> = emptyList(),
    @SerialName("target")
    val target: String? = null,
    @SerialName("startCondition")
    val startCondition: String? = null,
    @SerialName("segmentInclude")
    val segmentInclude: List<Int> = emptyList(),
    @SerialName("campaign")
    val campaign: RtFeedBannerCampaign? = null,
    @SerialName("viewType")
    val viewType: String? = null,
    @SerialName("feedId")
    val feedId: Int? = null,
    @SerialName("delay")
    val delay: Int? = null,
    @SerialName("elements")
    val elements: List<RtFeedBannerElement> = emptyList()
) : java.io.Serializable
