/*
 * Decodes a banner-rule block template from JSON into the ad SDK's Template interface.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule

/**
 * The JSON key "template" fills templateUrl, and a missing priority or template decodes to null.
 */
@Serializable
data class Template(
    @SerialName("priority")
    override val priority: Int? = null,

    @SerialName("template")
    override val templateUrl: String? = null,
) : AdSdkBannerRule.Rule.Block.Template
