/*
 * Represents a purchasable offer as a feed item: nullable fields carry its pricing, trial and
 * purchase status. A computed property repackages the status fields into a market purchase state
 * each time it is read.
 */
package ru.renritec.rutubecore.model.feeditems

import java.io.Serializable

import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.market.RtMarketPurchaseState
import ru.renritec.common.showcase.ui.common.style.CellStyle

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
    cellStyle: CellStyle,
) : FeedItem(feedSource, cellStyle), Serializable {
    /**
     * Built fresh on every access from the current field values, so changes to the mutable flags
     * show up. Arguments are passed by position, so their order must match the
     * RtMarketPurchaseState constructor.
     */
    val marketPurchaseState: RtMarketPurchaseState
        get() = RtMarketPurchaseState(
            renewable,
            purchased,
            purchase_ttl,
            needs_third_party_activation,
            needs_payment
        )

    /**
     * The title serves as the identity, so items with equal titles share an id, and an item
     * without a title returns null.
     */
    override fun uniqueId(): String? {
        return title
    }

    companion object
}
