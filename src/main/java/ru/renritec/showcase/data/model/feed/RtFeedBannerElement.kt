/*
 * Models one feed banner element as a JSON-decodable value, holding its texts, flags, age limit,
 * pictures, logo, actions and survey data in nested types.
 */
package ru.renritec.showcase.data.model.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RtFeedBannerElement(
    @SerialName("elementId") val elementId: Int? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("subtitle") val subtitle: String? = null,
    @SerialName("crossButton") val crossButton: Boolean? = null,
    @SerialName("disclaimer") val disclaimer: String? = null,
    @SerialName("advertisingInfo") val advertisingInfo: String? = null,
    @SerialName("ageRestriction") val ageRestriction: Int? = null,
    @SerialName("bannerProperties") val bannerProperties: RtFeedBannerProperties? = null,
    @SerialName("pictures") val pictures: List<RtFeedBannerPicture> = emptyList(),
    @SerialName("logo") val logo: RtFeedBannerLogo? = null,
    @SerialName("actions") val actions: List<RtFeedBannerAction> = emptyList(),
    @SerialName("surveyProperties") val surveyProperties: RtFeedBannerSurveyProperties? = null,
    @SerialName("surveyMarks") val surveyMarks: List<String> = emptyList(),
) : java.io.Serializable
