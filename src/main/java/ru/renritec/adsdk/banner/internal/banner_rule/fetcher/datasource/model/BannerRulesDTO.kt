/*
 * Gson-mapped model of a banner rule response: the top level holds an optional rule plus a raw
 * "stat" list, the rule holds an id with one block and a block list, and each block holds its
 * settings. Each class implements a matching interface, so callers can read parsed JSON through
 * those types. Every field is nullable with a null default, so any key absent from the JSON stays
 * null.
 */
package ru.renritec.adsdk.banner.internal.banner_rule.fetcher.datasource.model

import bannerrule.BannerBlock
import bannerrule.BannerRule

import com.google.gson.annotations.SerializedName

import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule

/**
 * Maps the JSON key "stat" onto the interface's analytics property, with elements left untyped.
 */
data class BannerRulesDTO(
    @SerializedName("rule")
    override val rule: RuleDTO? = null,

    @SerializedName("stat")
    override val analytics: List<Any>? = null,
) : AdSdkBannerRule {

    /**
     * Both block and blocks are kept; nothing here links them or checks that either is present.
     */
    data class RuleDTO(
        @SerializedName("id")
        override val id: Int? = null,

        @SerializedName("block")
        override val block: BlockDTO? = null,

        @SerializedName("blocks")
        override val blocks: List<BlockDTO>? = null,
    ) : BannerRule {

        /**
         * Replaces the generated toString with a fixed "RuleImpl" label; nested blocks print
         * through BlockDTO.toString.
         */
        override fun toString(): String = "RuleImpl(id=$id, block=$block, blocks=$blocks)"

        /**
         * Timeouts are Double, so fractional values survive parsing; sizes and templates stay as
         * untyped lists.
         */
        data class BlockDTO(
            @SerializedName("code")
            override val code: String? = null,

            @SerializedName("banner_type")
            override val type: String? = null,

            @SerializedName("request_timeout")
            override val requestTimeoutSec: Double? = null,

            @SerializedName("creative_timeout")
            override val creativeTimeoutSec: Double? = null,

            @SerializedName("sizes")
            override val sizes: List<Any>? = null,

            @SerializedName("templates")
            override val templates: List<Any>? = null,
        ) : BannerBlock {

            /**
             * Lists every field under the "BlockImpl" label; a null field prints as "null".
             */
            override fun toString(): String =
                "BlockImpl(code=$code, type=$type, requestTimeoutSec=$requestTimeoutSec, " +
                    "creativeTimeoutSec=$creativeTimeoutSec, sizes=$sizes, templates=$templates)"
        }
    }
}
