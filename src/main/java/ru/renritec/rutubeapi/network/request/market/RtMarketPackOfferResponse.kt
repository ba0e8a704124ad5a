/*
 * Gson-mapped response listing trials, offers and packs, plus response-wide purchase flags.
 * getPackOffer picks the first offer matching an access type and payment type, joins its pack and
 * trial, and fills the pack's missing flags from the response-wide ones. getState builds a
 * purchase state from that result.
 */
package ru.renritec.rutubeapi.network.request.market

import com.google.gson.annotations.SerializedName
import kotlin.Triple as PackOffer
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtMarketPackOfferResponse(
    @SerializedName("trials")
    val trials: List<RtMarketTrial>? = null,
    @SerializedName("offers")
    val offers: List<RtMarketOffer>? = null,
    @SerializedName("packs")
    val packs: List<RtMarketPack>? = null,
    @SerializedName("purchase_ttl")
    var purchaseTtl: Long? = null,
    @SerializedName("purchased")
    var purchased: Boolean? = null,
    @SerializedName("needs_third_party_activation")
    val needsThirdPartyActivation: Boolean? = null,
    @SerializedName("needs_payment")
    val needsPayment: Boolean? = null
) : BaseJsonResponse() {

    fun getPackOffer(access_type: String, payment_type: String): PackOffer<RtMarketPack, RtMarketOffer, RtMarketTrial?>? {
        // The first matching offer wins; an offer with null paymentTypes never matches.
        offers?.find {
            access_type == it.accessType
                    && it.paymentTypes?.contains(payment_type) == true
        }?.let { offer ->
            val pack = offer.packId?.let { packId -> packs?.firstOrNull { it.id == packId } }
            // The trial is matched by the offer's id and may be absent.
            val trial = trials?.find { it.id == offer.id }
            // An offer whose pack is missing yields null; later matching offers are not tried.
            if (pack != null) {
                val packOffer = PackOffer(pack, offer, trial)
                // This mutates the stored pack, so filled values stay in packs after the call,
                // e.g. a pack with needsPayment null under a response with needsPayment true keeps
                // true afterwards.
                packOffer.first.apply {
                    // из ответа берется общее значение параметров
                    needsThirdPartyActivation = needsThirdPartyActivation ?: this@RtMarketPackOfferResponse.needsThirdPartyActivation
                    needsPayment = needsPayment ?: this@RtMarketPackOfferResponse.needsPayment
                    purchased = purchased ?: this@RtMarketPackOfferResponse.purchased
                    purchaseTtl = purchaseTtl ?: this@RtMarketPackOfferResponse.purchaseTtl
                }
                return packOffer
            }
        }
        return null
    }

    fun getState(access_type: String, payment_type: String): RtMarketPurchaseState? {
        val packOffer = getPackOffer(access_type, payment_type)
        val p = packOffer?.first
        val state = RtMarketPurchaseState(
            renewable = p?.renewable,
            purchased = p?.purchased ?: purchased,
            purchaseTtl = p?.purchaseTtl ?: purchaseTtl,
            needsThirdPartyActivation = p?.needsThirdPartyActivation ?: needsThirdPartyActivation,
            needsPayment = p?.needsPayment ?: needsPayment
        )
        // Null when no pack offer matched or when state.isNullValues() is true.
        return if (packOffer != null && !state.isNullValues()) {
            state
        } else {
            null
        }
    }
}
