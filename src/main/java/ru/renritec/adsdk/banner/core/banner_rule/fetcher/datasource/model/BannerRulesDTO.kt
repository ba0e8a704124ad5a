/*
 * Models the banner-rules JSON that Gson parses, with each class implementing its matching
 * AdSdkBannerRule interface so the parsed tree can be read through those types. Every property is
 * nullable with a null default, so any key missing from the JSON leaves its property null.
 */
package ru.renritec.adsdk.banner.core.banner_rule.fetcher.datasource.model

import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule.Rule
import com.google.gson.annotations.SerializedName as b_2

/**
 * The JSON key "stat" fills analytics; an empty JSON object yields both properties null.
 */
internal data class BannerRulesDTO(

    @b_2("rule")
    override val rule: RuleImpl? = null,

    @b_2("stat")
    override val analytics: List<StatImpl>? = null,
) : AdSdkBannerRule {

    /**
     * A rule may hold one block under "block", a list under "blocks", both or neither; nothing
     * here checks which.
     */
    internal data class RuleImpl(
        @b_2("id")
        override val id: Int? = null,

        @b_2("block")
        override val block: BlockImpl? = null,

        @b_2("blocks")
        override val blocks: List<BlockImpl>? = null,
    ) : AdSdkBannerRule.Rule {

        /**
         * Timeouts are Doubles, so fractional values such as 1.5 are kept; banner_type stays an
         * unchecked string.
         */
        internal data class BlockImpl(
            @b_2("code")
            override val code: String? = null,

            @b_2("banner_type")
            override val type: String? = null,

            @b_2("request_timeout")
            override val requestTimeoutSec: Double? = null,

            @b_2("creative_timeout")
            override val creativeTimeoutSec: Double? = null,

            @b_2("position_rule")
            override val positionRule: PositionRuleImpl? = null,

            @b_2("sizes")
            override val sizes: List<SizeImpl>? = null,

            @b_2("templates")
            override val templates: List<TemplateImpl>? = null,
        ) : Rule.Block {

            /**
             * Both values are Ints, so a JSON value like 2.5 makes Gson parsing fail rather than
             * round.
             */
            internal data class PositionRuleImpl(
                @b_2("start_position")
                override val startPosition: Int? = null,

                @b_2("repeat_interval")
                override val repeatInterval: Int? = null,
            ) : Rule.Block.PositionRule

            /**
             * Units stay as unchecked strings beside each integer dimension.
             */
            internal data class SizeImpl(
                @b_2("width")
                override val width: Int? = null,

                @b_2("width_unit")
                override val widthUnit: String? = null,

                @b_2("height")
                override val height: Int? = null,

                @b_2("height_unit")
                override val heightUnit: String? = null,
            ) : Rule.Block.Size

            /**
             * The key "template" fills templateUrl; list order stays as received, not sorted by
             * priority.
             */
            internal data class TemplateImpl(
                @b_2("priority")
                override val priority: Int? = null,

                @b_2("template")
                override val templateUrl: String? = null,
            ) : Rule.Block.Template
        }
    }

    /**
     * The key "name" fills trigger; nothing here fills in or checks urlTemplate.
     */
    internal data class StatImpl(
        @b_2("name")
        override val trigger: String? = null,

        @b_2("method")
        override val method: String? = null,

        @b_2("url_template")
        override val urlTemplate: String? = null,
    ) : AdSdkBannerRule.Stat
}
