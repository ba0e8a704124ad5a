/*
 * Ad banner block rule decoded with kotlinx.serialization. SerialName maps the snake_case keys
 * onto the overridden properties. Every property defaults to null, so a payload with missing keys
 * still decodes.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule

@Serializable
data class Block(
    override val code: String? = null,

    @SerialName("banner_type")
    override val type: String? = null,

    @SerialName("request_timeout")
    override val requestTimeoutSec: Double? = null,

    @SerialName("creative_timeout")
    override val creativeTimeoutSec: Double? = null,

    override val sizes: List<Size>? = null,

    override val templates: List<Template>? = null,

    @SerialName("position_rule")
    override val positionRule: PositionRule? = null,
) : AdSdkBannerRule.Rule.Block
