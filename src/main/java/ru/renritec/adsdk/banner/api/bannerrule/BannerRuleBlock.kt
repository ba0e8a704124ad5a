/*
 * Describes the rule block of banner settings, with nullable timeouts, sizes with their units and
 * format, and templates ranked by priority, all as read-only properties.
 */
package ru.renritec.adsdk.banner.api.bannerrule

interface BannerRuleBlock {
    val code: String?
    val bannerType: String?
    val requestTimeoutSec: Double?
    val creativeTimeoutSec: Double?
    val sizes: List<Size>?
    val templates: List<Template>?

    interface Size {
        val width: Int?
        val widthUnit: String?
        val height: Int?
        val heightUnit: String?
        val format: String?
    }

    interface Template {
        val priority: Int?
        val templateUrl: String?
    }
}
