/*
 * Serializable banner rule that implements the ad SDK rule contract and holds an id plus either a
 * single block or a block list. Every field defaults to null, so absent keys decode to null.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.Serializable

import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule

@Serializable
data class Rule(
    override val id: Int? = null,
    override val block: Block? = null,
    override val blocks: List<Block>? = null,
) : AdSdkBannerRule.Rule {

    companion object
}
