/*
 * Carries the values describing one ad section for analytics. equals, hashCode and toString are
 * written out over its four fields. The same fields drive equality and hashing, so equal instances
 * share a hash code. A null videoId equals another null and adds 0 to the hash.
 */
package ru.renritec.player.analytics.options.based.renritec.models

class AdSectionInfo(
    val videoId: String?,
    val sdkVersion: String,
    val adsSection: String,
    val adRuleId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdSectionInfo) return false

        if (videoId != other.videoId) return false
        if (sdkVersion != other.sdkVersion) return false
        if (adsSection != other.adsSection) return false
        if (adRuleId != other.adRuleId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = videoId?.hashCode() ?: 0
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + adsSection.hashCode()
        result = 31 * result + adRuleId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdSectionInfo(videoId=$videoId, sdkVersion=$sdkVersion, adsSection=$adsSection, adRuleId=$adRuleId)"
    }
}
