package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule

/**
 * Serial name "ad" is the discriminator value under polymorphic decoding; rule is required, while
 * a missing stat key leaves analytics null.
 */
@Serializable
@SerialName("ad")
data class RecommendationAdBannerResponse(
    // Qualified so that the model classes are used rather than the interface's nested types
    @SerialName("rule")
    override val rule: ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model.Rule,

    @SerialName("stat")
    override val analytics: List<ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model.Stat>? = null
) : AdSdkBannerRule
