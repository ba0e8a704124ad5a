/*
 * Decodes a statistics entry from JSON into the ad SDK's banner-rule Stat contract, with every
 * field optional.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule

/**
 * The JSON key "name" fills trigger, and any absent key decodes to null.
 */
@Serializable
data class Stat(
    @SerialName("method")
    override val method: String? = null,

    @SerialName("name")
    override val trigger: String? = null,

    @SerialName("url_template")
    override val urlTemplate: String? = null,
) : AdSdkBannerRule.Stat
