/*
 * Read-only, all-nullable description of a banner rule. It holds analytics stats with URL
 * template, trigger and method, and a rule with an id and either a block list or a single block.
 * Each block carries its code, type, sizes, templates, position rule, and request and creative
 * timeouts.
 */
package ru.renritec.adsdk.banner.api.banner_rule

interface AdSdkBannerRule {
    val analytics: List<Stat>?

    val rule: Rule?

    interface Rule {
        val id: Int?
        val blocks: List<Block>?
        val block: Block?

        interface Block {
            val code: String?
            val type: String?
            val sizes: List<Size>?
            val templates: List<Template>?
            val positionRule: PositionRule?
            val requestTimeoutSec: Double?
            val creativeTimeoutSec: Double?

            interface PositionRule {
                val startPosition: Int?
                val repeatInterval: Int?
            }

            interface Size {
                val width: Int?
                val widthUnit: String?
                val height: Int?
                val heightUnit: String?
            }

            interface Template {
                val priority: Int?
                val templateUrl: String?
            }
        }
    }

    interface Stat {
        val urlTemplate: String?
        val trigger: String?
        val method: String?
    }
}
