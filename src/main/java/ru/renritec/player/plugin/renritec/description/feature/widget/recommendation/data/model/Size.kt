/*
 * Serializable banner size that implements the ad SDK size contract. The width and height unit
 * fields are read from snake_case keys, and every field defaults to null when its key is absent.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule

/**
 * The format field belongs only to this model and is not part of the SDK size interface.
 */
@Serializable
data class Size(
    override val width: Int? = null,
    @SerialName("width_unit")
    override val widthUnit: String? = null,
    override val height: Int? = null,
    @SerialName("height_unit")
    override val heightUnit: String? = null,
    val format: String? = null,
) : AdSdkBannerRule.Rule.Block.Size {

    companion object
}
