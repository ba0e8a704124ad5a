/*
 * Maps a Gson-read purchase status onto one domain state. getState checks flag combinations in a
 * fixed order and the first match wins. Any combination that matches no rule, including all fields
 * null, gives NEW_OR_EXPIRED. isNullValues looks only at renewable, purchased and
 * needsThirdPartyActivation; it ignores purchaseTtl and needsPayment.
 */
package ru.renritec.rutubeapi.network.request.market

import com.google.gson.annotations.SerializedName

class RtMarketPurchaseState(
    @SerializedName("renewable") val renewable: Boolean? = null,
    @SerializedName("purchased") var purchased: Boolean? = null,
    @SerializedName("purchase_ttl") var purchaseTtl: Long? = null,
    @SerializedName("needs_third_party_activation")
    val needsThirdPartyActivation: Boolean? = null,
    @SerializedName("needs_payment") val needsPayment: Boolean? = null
) {
    /**
     * Enum for work with domain layer
     */
    enum class DomainState {
        ACTIVE, NEW_OR_EXPIRED, ON_HOLD, CANCELLED, PURCHASE_IN_PROGRESS
    }

    fun getState(): DomainState {
        // A null TTL counts as 0, so ACTIVE needs a positive TTL. For example, renewable and
        // purchased true with TTL 0 match no rule and end as NEW_OR_EXPIRED.
        if (renewable == true && purchased == true && (purchaseTtl ?: 0L) > 0L)
            return DomainState.ACTIVE
        if (renewable == false && purchased == true && (purchaseTtl ?: 0L) > 0L)
            return DomainState.CANCELLED
        // This check must come before the next one, because the next one also matches these flags
        // and would hide PURCHASE_IN_PROGRESS.
        if (renewable == false && purchased == false && needsThirdPartyActivation == true)
            return DomainState.PURCHASE_IN_PROGRESS
        if (renewable == false && purchased == false)
            return DomainState.NEW_OR_EXPIRED
        if (renewable == true && purchased == false && (purchaseTtl == null || purchaseTtl == 0L))
            return DomainState.ON_HOLD
        return DomainState.NEW_OR_EXPIRED
    }

    fun isNullValues(): Boolean {
        return renewable == null && purchased == null && needsThirdPartyActivation == null
    }
}
