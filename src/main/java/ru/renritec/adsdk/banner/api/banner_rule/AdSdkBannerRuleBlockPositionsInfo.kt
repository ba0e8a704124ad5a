/*
 * Non-null start position and repeat interval for placing a block.
 */
package ru.renritec.adsdk.banner.api.banner_rule

class AdSdkBannerRuleBlockPositionsInfo(
    val startPosition: Int,
    val repeatInterval: Int
)
