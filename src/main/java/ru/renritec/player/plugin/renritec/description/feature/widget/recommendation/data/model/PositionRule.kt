/*
 * Serializable position rule that supplies the ad SDK's banner start position and repeat interval,
 * plus a cache value, all read from snake_case JSON keys.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule

/**
 * Every field defaults to null, so a JSON object missing any of these keys still decodes, with
 * that value left null.
 */
@Serializable
data class PositionRule(
    @SerialName("start_position")
    override val startPosition: Int? = null,

    @SerialName("repeat_interval")
    override val repeatInterval: Int? = null,

    @SerialName("cache")
    val cache: Int? = null
) : AdSdkBannerRule.Rule.Block.PositionRule
