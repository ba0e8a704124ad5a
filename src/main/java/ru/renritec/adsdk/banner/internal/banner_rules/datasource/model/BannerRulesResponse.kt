/*
 * Describes the JSON shape of a banner-rules response, which Gson fills through the SerializedName
 * keys: an optional rule holding ad blocks, plus a list of tracking entries. Every property is
 * nullable, so a key absent from the JSON leaves its property null, and consumers must null-check
 * each field.
 */
package ru.renritec.adsdk.banner.internal.banner_rules.datasource.model

import com.google.gson.annotations.SerializedName
import ru.renritec.adsdk.banner.api.bannerrule.BannerRuleBlock

/**
 * The JSON key "stat" is read into the property tracking.
 */
data class BannerRulesResponse(
    @SerializedName("rule")
    val rule: Rule? = null,
    @SerializedName("stat")
    val tracking: List<Stat>? = null,
) {
    data class Rule(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("blocks")
        val blocks: List<BannerRuleBlockImpl>? = null,
    ) {
        /**
         * Implements the public BannerRuleBlock interface, so a parsed block can be passed out
         * under that type; the keys request_timeout and creative_timeout fill the properties with
         * the Sec suffix.
         */
        data class BannerRuleBlockImpl(
            @SerializedName("banner_type")
            override val bannerType: String? = null,
            @SerializedName("code")
            override val code: String? = null,
            @SerializedName("request_timeout")
            override val requestTimeoutSec: Double? = null,
            @SerializedName("creative_timeout")
            override val creativeTimeoutSec: Double? = null,
            @SerializedName("sizes")
            override val sizes: List<BannerRuleBlockSize>? = null,
            @SerializedName("templates")
            override val templates: List<BannerRuleBlockTemplate>? = null,
        ) : BannerRuleBlock {

            /**
             * Width and height arrive as bare integers, each paired with its own unit string.
             */
            data class BannerRuleBlockSize(
                @SerializedName("format")
                override val format: String? = null,
                @SerializedName("width")
                override val width: Int? = null,
                @SerializedName("width_unit")
                override val widthUnit: String? = null,
                @SerializedName("height")
                override val height: Int? = null,
                @SerializedName("height_unit")
                override val heightUnit: String? = null,
            ) : BannerRuleBlock.Size

            /**
             * The JSON key "template" fills templateUrl.
             */
            data class BannerRuleBlockTemplate(
                @SerializedName("priority")
                override val priority: Int? = null,
                @SerializedName("template")
                override val templateUrl: String? = null,
            ) : BannerRuleBlock.Template
        }
    }

    /**
     * The JSON key "name" is read into trigger.
     */
    data class Stat(
        @SerializedName("name")
        val trigger: String? = null,
        @SerializedName("method")
        val method: String? = null,
        @SerializedName("url_template")
        val urlTemplate: String? = null,
    )
}
