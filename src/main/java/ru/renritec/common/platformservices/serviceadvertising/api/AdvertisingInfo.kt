/*
 * Holds an advertising identifier, which may be null, and the limit-ad-tracking flag, with value
 * equality over both fields.
 */
package ru.renritec.common.platformservices.serviceadvertising.api

public class AdvertisingInfo(
    public val id: String?,
    public val isLimitAdTrackingEnabled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisingInfo) return false

        if (id != other.id) return false
        if (isLimitAdTrackingEnabled != other.isLimitAdTrackingEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes as 0, and the 31 multiplier mixes in the flag, which keeps hashCode
        // consistent with equals.
        var result = id?.hashCode() ?: 0
        result = 31 * result + isLimitAdTrackingEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdvertisingInfo(id=$id, isLimitAdTrackingEnabled=$isLimitAdTrackingEnabled)"
    }
}
