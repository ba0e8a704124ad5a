/*
 * Models one recommendation list entry, which is decoded from JSON by its "type" field into either
 * a video item or an ad rule item.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import ru.renritec.adsdk.common.adrule.integration.ktxserialization.AdSdkAdRuleDto

/**
 * Each case keeps its payload under "data", and a "type" other than video or ad fails decoding by
 * default.
 */
@Serializable
@JsonClassDiscriminator("type")
internal sealed class RecommendationItemResponse {
    @Serializable
    @SerialName("video")
    data class VideoRecommendationItem(val data: VideoRecommendationResponse) : RecommendationItemResponse()

    @Serializable
    @SerialName("ad")
    data class RecommendationAdBannerItem(val data: AdSdkAdRuleDto) : RecommendationItemResponse()
}
