/*
 * Feed item describing one purchasable pack and offer, with optional trial pricing, access type
 * and crop flag. The create factory fills it from a pack, offer and optional trial triple, and
 * getMarketPurchaseState regroups the pack's purchase flags into a market state object. The
 * app-store name and the activation and payment flags are var, so callers can change them after
 * creation.
 */
package ru.renritec.app.model.feeditems

import java.io.Serializable

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer
import ru.renritec.rutubeapi.network.request.market.RtMarketPack
import ru.renritec.rutubeapi.network.request.market.RtMarketPurchaseState
import ru.renritec.rutubeapi.network.request.market.RtMarketTrial

class PurchaseFeedItem(
    val title: String? = null,
    val description: String? = null,
    var inapp_name: String? = null,
    val offer_id: Long? = null,
    val pack_id: Long? = null,
    var needs_third_party_activation: Boolean? = null,
    var needs_payment: Boolean? = null,
    val purchase_ttl: Long? = null,
    val purchased: Boolean? = null,
    val renewable: Boolean? = null,
    val access_type: String? = null,
    val price: Double? = null,
    val days_count: Int? = null,
    val price_trial: Double? = null,
    val days_count_trial: Int? = null,
    val cropEmpty: Boolean? = false,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle
) : FeedItem(feedSource, cellStyle), Serializable {

    /**
     * The title doubles as the id, so two items with the same title share an id and an item
     * without a title has none.
     */
    override fun uniqueId(): String? {
        return title
    }

    fun getMarketPurchaseState(): RtMarketPurchaseState {
        // Arguments are positional in the order renewable, purchased, ttl, third-party activation,
        // payment, so they must line up with that constructor's parameter order.
        return RtMarketPurchaseState(
            renewable,
            purchased,
            purchase_ttl,
            needs_third_party_activation,
            needs_payment
        )
    }

    companion object {
        fun create(
            triple: Triple<RtMarketPack, RtMarketOffer, RtMarketTrial?>?,
            source: RtFeedSource?,
            cellStyle: CellStyle,
            accessType: String?,
            cropEmpty: Boolean?
        ): PurchaseFeedItem? {
            // A null triple gives null instead of an item.
            if (triple == null) return null
            // The title comes from the offer name and the description from the pack; the trial's
            // app-store name wins over the offer's when a trial exists, and the trial price and
            // days stay null without one.
            return PurchaseFeedItem(
                triple.second.name,
                triple.first.description,
                inapp_name = triple.third?.inappName ?: triple.second.inappName,
                offer_id = triple.second.id,
                pack_id = triple.first.id,
                needs_third_party_activation = triple.first.needsThirdPartyActivation,
                needs_payment = triple.first.needsPayment,
                purchase_ttl = triple.first.purchaseTtl,
                purchased = triple.first.purchased,
                renewable = triple.first.renewable,
                price = triple.second.price,
                days_count = triple.second.daysCount,
                price_trial = triple.third?.price,
                days_count_trial = triple.third?.daysCount,
                feedSource = source,
                cellStyle = cellStyle,
                access_type = accessType,
                cropEmpty = cropEmpty
            )
        }
    }

}
