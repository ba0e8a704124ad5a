/*
 * Value model for the ad currently playing, with nested call-to-action and advertiser details.
 * Each class writes equals, hashCode and toString by hand over all its fields, so instances
 * compare by content, as data classes would. Nullable nested objects and durations take part in
 * equality too, and a null hashes to 0.
 */
package ru.renritec.adsdk.api.ui.model

/**
 * Информация о проигрываемой рекламе в данный момент.
 *
 * @param videoId - id видео, к которому относится реклама
 * @param adGroupIndex - индекс рекламного блока
 * @param adIndexInGroup - индекс рекламной вставки в рекламном блоке
 * @param adGroupSize - количество вставок рекламы в рекламном блоке
 * @param title - название рекламы
 * @param ctaInfo - данные для кнопки-CTA, если есть
 * @param vastDurationMs - длительность рекламной вставки из VAST-тега, в миллисекундах
 * @param skipOffsetMs - время, через которое можно пропустить рекламную вставку, в миллисекундах
 * @param advertiserInfo - данные об рекламодателе
 */
public class PlayingAdInfo(
    @JvmField public val videoId: String,
    @JvmField public val adGroupIndex: Int,
    @JvmField public val adIndexInGroup: Int,
    @JvmField public val adGroupSize: Int,
    @JvmField public val title: String,
    @JvmField public val ctaInfo: CtaInfo?,
    @JvmField public val vastDurationMs: Long?,
    @JvmField public val skipOffsetMs: Long?,
    @JvmField public val advertiserInfo: AdvertiserInfo?,
) {

    /**
     * Call-to-action button data; two instances are equal only when both text and URL match.
     */
    public class CtaInfo(
        @JvmField public val text: String,
        @JvmField public val url: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CtaInfo) return false

            if (text != other.text) return false
            if (url != other.url) return false

            return true
        }

        /**
         * Standard 31-multiplier fold: for example, a text hash of 1 and a url hash of 2 give
         * 31*1+2 = 33.
         */
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + url.hashCode()
            return result
        }

        override fun toString(): String {
            return "CtaInfo(text=$text, url=$url)"
        }
    }

    /**
     * Advertiser details; erid is optional, so equality and hashing must handle null.
     */
    public class AdvertiserInfo(
        @JvmField public val generalInfo: String,
        @JvmField public val erid: String?,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdvertiserInfo) return false

            if (generalInfo != other.generalInfo) return false
            if (erid != other.erid) return false

            return true
        }

        override fun hashCode(): Int {
            var result = generalInfo.hashCode()
            // A null erid adds 0 to the hash, while equals still tells null apart from any string.
            result = 31 * result + (erid?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AdvertiserInfo(generalInfo=$generalInfo, erid=$erid)"
        }
    }

    /**
     * Compares all nine fields, the index and size ints included; the nested CtaInfo and
     * AdvertiserInfo checks use their own content-based equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayingAdInfo) return false

        if (videoId != other.videoId) return false
        if (adGroupIndex != other.adGroupIndex) return false
        if (adIndexInGroup != other.adIndexInGroup) return false
        if (adGroupSize != other.adGroupSize) return false
        if (title != other.title) return false
        if (ctaInfo != other.ctaInfo) return false
        // Kotlin == on Long? compares by value, so equal durations held in different boxes still
        // match.
        if (vastDurationMs != other.vastDurationMs) return false
        if (skipOffsetMs != other.skipOffsetMs) return false
        if (advertiserInfo != other.advertiserInfo) return false

        return true
    }

    /**
     * Folds every field with multiplier 31 in the same order as equals, so equal instances give
     * equal hashes. A null adds 0: a missing ctaInfo leaves the result at 31*result.
     */
    override fun hashCode(): Int {
        var result = videoId.hashCode()
        // Int.hashCode() returns the value itself, so an adGroupIndex of 2 adds exactly 2 after
        // the multiply.
        result = 31 * result + adGroupIndex.hashCode()
        result = 31 * result + adIndexInGroup.hashCode()
        result = 31 * result + adGroupSize.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (ctaInfo?.hashCode() ?: 0)
        result = 31 * result + (vastDurationMs?.hashCode() ?: 0)
        result = 31 * result + (skipOffsetMs?.hashCode() ?: 0)
        result = 31 * result + (advertiserInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested objects print through their own toString, and absent ones print as null.
     */
    override fun toString(): String {
        return "PlayingAdInfo(videoId=$videoId, adGroupIndex=$adGroupIndex, adIndexInGroup=$adIndexInGroup, adGroupSize=$adGroupSize, title=$title, ctaInfo=$ctaInfo, vastDurationMs=$vastDurationMs, skipOffsetMs=$skipOffsetMs, advertiserInfo=$advertiserInfo)"
    }
}
