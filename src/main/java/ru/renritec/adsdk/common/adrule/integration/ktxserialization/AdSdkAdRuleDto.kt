/*
 * Models an ad rule tree (one optional rule with a single block or a list of blocks, plus a list
 * of stat entries) that kotlinx.serialization decodes from JSON and Android can pass through a
 * Parcel. Each nested data class implements the matching banner rule interface, so callers can
 * work with the interface types while this tree supplies the data. writeToParcel starts at the
 * outer object and recurses into children in declaration order. A nullable nested object or list
 * writes an int presence flag of 0 or 1 before its content, and a list also writes its size. Any
 * reader of the parcel must consume values in exactly this order.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule as AdRule
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule.Rule
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule.Rule.Block
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule.Rule.Block.PositionRule
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule.Rule.Block.Size
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule.Rule.Block.Template as TemplateSource
import ru.renritec.adsdk.banner.api.banner_rule.AdSdkBannerRule.Stat
import unnamed.IntPairWriter

/**
 * Every property defaults to null, so JSON that omits a key still decodes, and the missing value
 * is left null rather than causing a failure.
 */
@Serializable
data class AdSdkAdRuleDto(
    override val rule: AdSdkRuleDto? = null,
    @SerialName("stat")
    override val analytics: List<AdSdkStatDto>? = null,
) : AdRule, Parcelable {

    /**
     * One stat entry: the JSON key "name" becomes trigger and "url_template" becomes urlTemplate,
     * while method keeps its own name.
     */
    @Serializable
    data class AdSdkStatDto(
        @SerialName("name")
        override val trigger: String? = null,
        override val method: String? = null,
        @SerialName("url_template")
        override val urlTemplate: String? = null,
    ) : Stat, Parcelable {
        override fun describeContents() = 0

        /**
         * Writes the three strings in a fixed order with no presence flags, because
         * Parcel.writeString accepts null directly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(trigger)
            dest.writeString(method)
            dest.writeString(urlTemplate)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdSdkStatDto> = AdSdkStatDtoCreator() as Parcelable.Creator<AdSdkStatDto>
        }
    }

    /**
     * The rule can hold one block, a list of blocks, or both, and each part is parcelled
     * independently.
     */
    @Serializable
    data class AdSdkRuleDto(
        override val id: Int? = null,
        override val block: AdSdkBlockDto? = null,
        override val blocks: List<AdSdkBlockDto>? = null,
    ) : Rule, Parcelable {
        override fun describeContents() = 0

        /**
         * Field order is id, block, then blocks, and a reader has to follow the same order.
         */
        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // A null id writes a single 0; a present id is written by passing 1 and the value to
            // IntPairWriter.writeIntPair instead of being written inline.
            if (id == null) {
                dest.writeInt(0)
            } else {
                IntPairWriter.writeIntPair(dest, 1, id)
            }

            // The flag 1 comes before the nested block's own fields, so a reader checks the flag
            // before reading a block.
            if (block == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                block.writeToParcel(dest, flags)
            }

            // A list is written as a flag, then its size, then each element. For example, two
            // blocks write 1 and 2, then both blocks. An empty list writes 1 and 0 and nothing
            // more, which keeps it distinct from null, which writes only 0.
            if (blocks == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                val blocksSize = blocks.size
                dest.writeInt(blocksSize)
                blocks.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdSdkRuleDto> = AdSdkRuleDtoCreator() as Parcelable.Creator<AdSdkRuleDto>
        }

        /**
         * Maps the snake_case JSON keys to the interface property names; the two timeouts are
         * decoded as Double values in seconds.
         */
        @Serializable
        data class AdSdkBlockDto(
            @SerialName("code")
            override val code: String? = null,
            @SerialName("banner_type")
            override val type: String? = null,
            @SerialName("request_timeout")
            override val requestTimeoutSec: Double? = null, //TODO: Проверить!
            @SerialName("creative_timeout")
            override val creativeTimeoutSec: Double? = null,
            @SerialName("position_rule")
            override val positionRule: AdSdkPositionRuleDto? = null,
            override val sizes: List<AdSdkSizeDto>? = null,
            override val templates: List<AdSdkTemplateDto>? = null,
        ) : Block, Parcelable {
            override fun describeContents() = 0

            /**
             * Order is code, type, request timeout, creative timeout, position rule, sizes,
             * templates; the strings carry no flag, but every other field does.
             */
            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeString(code)
                dest.writeString(type)
                // Each timeout is written as flag 1 followed by the double, or as just 0 when
                // null. For example, 2.5 writes 1 and then 2.5.
                if (requestTimeoutSec == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeDouble(requestTimeoutSec)
                }
                if (creativeTimeoutSec == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeDouble(creativeTimeoutSec)
                }
                if (positionRule == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    positionRule.writeToParcel(dest, flags)
                }
                if (sizes == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    val sizesSize = sizes.size
                    dest.writeInt(sizesSize)
                    sizes.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
                if (templates == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    val templatesSize = templates.size
                    dest.writeInt(templatesSize)
                    templates.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AdSdkBlockDto> = AdSdkBlockDtoCreator() as Parcelable.Creator<AdSdkBlockDto>
            }

            /**
             * A template pairs an optional priority with the URL read from the JSON key
             * "template".
             */
            @Serializable
            data class AdSdkTemplateDto(
                override val priority: Int? = null,
                @SerialName("template")
                override val templateUrl: String? = null,
            ) : TemplateSource, Parcelable {
                override fun describeContents() = 0

                /**
                 * Priority uses the same null-or-writeIntPair pattern as the rule id, and the URL
                 * string follows it.
                 */
                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    if (priority == null) {
                        dest.writeInt(0)
                    } else {
                        IntPairWriter.writeIntPair(dest, 1, priority)
                    }
                    dest.writeString(templateUrl)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<AdSdkTemplateDto> =
                        AdSdkTemplateDtoCreator() as Parcelable.Creator<AdSdkTemplateDto>
                }
            }

            /**
             * format is declared without override, so it is an extra field beyond what Size
             * declares, yet it is still decoded and parcelled.
             */
            @Serializable
            data class AdSdkSizeDto(
                @SerialName("width")
                override val width: Int? = null,
                @SerialName("width_unit")
                override val widthUnit: String? = null, //TODO: сделать enum
                @SerialName("height")
                override val height: Int? = null,
                @SerialName("height_unit")
                override val heightUnit: String? = null, //TODO: сделать enum
                @SerialName("format")
                val format: String? = null,
            ) : Size, Parcelable {
                override fun describeContents() = 0

                /**
                 * Order is width, widthUnit, height, heightUnit, format; each Int is written as 0
                 * when null or passed to writeIntPair with 1 when present, and each string is
                 * written directly.
                 */
                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    if (width == null) {
                        dest.writeInt(0)
                    } else {
                        IntPairWriter.writeIntPair(dest, 1, width)
                    }
                    dest.writeString(widthUnit)
                    if (height == null) {
                        dest.writeInt(0)
                    } else {
                        IntPairWriter.writeIntPair(dest, 1, height)
                    }
                    dest.writeString(heightUnit)
                    dest.writeString(format)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<AdSdkSizeDto> = AdSdkSizeDtoCreator() as Parcelable.Creator<AdSdkSizeDto>
                }
            }

            /**
             * cache has no SerialName and no override, so it is read from the JSON key "cache" and
             * exists only on this class.
             */
            @Serializable
            data class AdSdkPositionRuleDto(
                @SerialName("start_position")
                override val startPosition: Int? = null,
                @SerialName("repeat_interval")
                override val repeatInterval: Int? = null,
                val cache: Int? = null,
            ) : PositionRule, Parcelable {
                override fun describeContents() = 0

                /**
                 * Writes the three nullable Ints as startPosition, repeatInterval, then cache,
                 * each as 0 when null or passed to writeIntPair with 1 when present.
                 */
                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    if (startPosition == null) {
                        dest.writeInt(0)
                    } else {
                        IntPairWriter.writeIntPair(dest, 1, startPosition)
                    }
                    if (repeatInterval == null) {
                        dest.writeInt(0)
                    } else {
                        IntPairWriter.writeIntPair(dest, 1, repeatInterval)
                    }
                    if (cache == null) {
                        dest.writeInt(0)
                    } else {
                        IntPairWriter.writeIntPair(dest, 1, cache)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<AdSdkPositionRuleDto> =
                        AdSdkPositionRuleDtoCreator() as Parcelable.Creator<AdSdkPositionRuleDto>
                }
            }
        }
    }

    /**
     * Returning 0 reports that the parcelled content carries no file descriptors, and the nested
     * classes do the same.
     */
    override fun describeContents() = 0

    /**
     * The root writes the rule and then the stat list, and each nested writeToParcel appends its
     * output to the same Parcel.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        if (rule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rule.writeToParcel(dest, flags)
        }
        // Null analytics writes only 0. A list of three stats writes 1, 3, then each stat's three
        // strings.
        if (analytics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val analyticsSize = analytics.size
            dest.writeInt(analyticsSize)
            analytics.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * This is the entry point Android uses to rebuild the root object, and it has to read values
     * in the order writeToParcel wrote them.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdSdkAdRuleDto> = AdSdkAdRuleDtoCreator() as Parcelable.Creator<AdSdkAdRuleDto>
    }
}
