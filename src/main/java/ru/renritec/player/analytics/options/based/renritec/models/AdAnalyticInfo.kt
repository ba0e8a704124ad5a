/*
 * Carries the values describing one ad for analytics as read-only fields. Equality, hashing and a
 * text form are written out by hand over all fourteen fields in declaration order. equals and
 * hashCode use the same fields, so equal instances hash alike and behave consistently as map keys
 * or set members. Nullable fields compare equal when both are null and add 0 to the hash.
 */
package ru.renritec.player.analytics.options.based.renritec.models

class AdAnalyticInfo(
    val adId: String?,
    val adUrl: String,
    val adFormat: String,
    val adOwnerId: String?,
    val errorCode: String?,
    val errorUuid: String?,
    val sdkVersion: String,
    val campaignId: String?,
    val adFramework: String,
    val adsRequestId: String,
    val adDur: String?,
    val adSkipt: String?,
    val adRuleId: String,
    val adsPositionType: AdsPositionType,
) {
    override fun equals(other: Any?): Boolean {
        // This same-instance shortcut skips the fourteen field comparisons.
        if (this === other) return true
        // The type check also turns away null, because null is not an instance of any class.
        if (other !is AdAnalyticInfo) return false

        // Each comparison uses Kotlin's ==, which calls equals and treats two nulls as equal. The
        // first differing field ends the check with false.
        if (adId != other.adId) return false
        if (adUrl != other.adUrl) return false
        if (adFormat != other.adFormat) return false
        if (adOwnerId != other.adOwnerId) return false
        if (errorCode != other.errorCode) return false
        if (errorUuid != other.errorUuid) return false
        if (sdkVersion != other.sdkVersion) return false
        if (campaignId != other.campaignId) return false
        if (adFramework != other.adFramework) return false
        if (adsRequestId != other.adsRequestId) return false
        if (adDur != other.adDur) return false
        if (adSkipt != other.adSkipt) return false
        if (adRuleId != other.adRuleId) return false
        if (adsPositionType != other.adsPositionType) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from adId and folds in each later field as 31 * result + hash. For
        // example, field hashes 2 then 3 give 31 * 2 + 3 = 65. Int overflow wraps silently.
        var result = adId?.hashCode() ?: 0
        result = 31 * result + adUrl.hashCode()
        result = 31 * result + adFormat.hashCode()
        result = 31 * result + (adOwnerId?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorUuid?.hashCode() ?: 0)
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + (campaignId?.hashCode() ?: 0)
        result = 31 * result + adFramework.hashCode()
        result = 31 * result + adsRequestId.hashCode()
        result = 31 * result + (adDur?.hashCode() ?: 0)
        result = 31 * result + (adSkipt?.hashCode() ?: 0)
        result = 31 * result + adRuleId.hashCode()
        result = 31 * result + adsPositionType.hashCode()
        return result
    }

    override fun toString(): String {
        // Null fields appear as the text null in this output.
        return "AdAnalyticInfo(adId=$adId, adUrl=$adUrl, adFormat=$adFormat, adOwnerId=$adOwnerId, errorCode=$errorCode, errorUuid=$errorUuid, sdkVersion=$sdkVersion, campaignId=$campaignId, adFramework=$adFramework, adsRequestId=$adsRequestId, adDur=$adDur, adSkipt=$adSkipt, adRuleId=$adRuleId, adsPositionType=$adsPositionType)"
    }
}
