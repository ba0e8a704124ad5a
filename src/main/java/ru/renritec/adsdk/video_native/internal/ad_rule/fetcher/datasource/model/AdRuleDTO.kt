/*
 * Gson model for an ad-rule response: a rule carrying one block or a list of blocks, plus a list
 * of stat entries. Every field is nullable with a null default, so absent JSON keys stay null and
 * all validation is left to whoever reads these objects.
 */
package ru.renritec.adsdk.video_native.internal.ad_rule.fetcher.datasource.model

import com.google.gson.annotations.SerializedName

internal data class AdRuleDTO(
    @SerializedName("rule")
    val rule: RuleDTO? = null,
    @SerializedName("stat")
    val analytics: List<StatDTO>? = null,
) {
    data class RuleDTO(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("block")
        val block: BlockDTO? = null,
        @SerializedName("blocks")
        val blocks: List<BlockDTO>? = null,
    ) {
        data class BlockDTO(
            @SerializedName("code")
            val code: String? = null,
            @SerializedName("banner_type")
            val type: String? = null,
            @SerializedName("request_timeout")
            val requestTimeoutSec: Double? = null,
            @SerializedName("creative_timeout")
            val creativeTimeoutSec: Double? = null,
            @SerializedName("position_rule")
            val positionRule: PositionRuleDTO? = null,
            @SerializedName("sizes")
            val sizes: List<SizeDTO>? = null,
            @SerializedName("templates")
            val templates: List<TemplateDTO>? = null,
        ) {
            data class PositionRuleDTO(
                @SerializedName("start_position")
                val startPosition: Int? = null,
                @SerializedName("repeat_interval")
                val repeatInterval: Int? = null,
            )

            data class SizeDTO(
                @SerializedName("width")
                val width: Int? = null,
                @SerializedName("width_unit")
                val widthUnit: String? = null,
                @SerializedName("height")
                val height: Int? = null,
                @SerializedName("height_unit")
                val heightUnit: String? = null,
            )

            data class TemplateDTO(
                @SerializedName("priority")
                val priority: Int? = null,
                @SerializedName("template")
                val templateUrl: String? = null,
            )
        }
    }

    data class StatDTO(
        @SerializedName("name")
        val trigger: String? = null,
        @SerializedName("method")
        val method: String? = null,
        @SerializedName("url_template")
        val urlTemplate: String? = null,
    )
}
