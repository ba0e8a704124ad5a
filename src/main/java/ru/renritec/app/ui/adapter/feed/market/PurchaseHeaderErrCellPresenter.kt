/*
 * Presenter for the purchase error cell that collapses the cell on attach when its feed item is a
 * PurchaseFeedItem with cropEmpty set to true.
 */
package ru.renritec.app.ui.adapter.feed.market

import java.util.HashMap

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.PurchaseFeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class PurchaseHeaderErrCellPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) :
        BaseResourcePresenter<PurchaseHeaderErrCellView>(feedItem, instanceState) {

    override fun onAttachView(view: PurchaseHeaderErrCellView) {
        super.onAttachView(view)

        val purchaseItem = feedItem as? PurchaseFeedItem

        // A different item type, or cropEmpty being null or false, leaves the cell as laid out.
        if(purchaseItem?.cropEmpty == true ){
            view.hideCell()
        }
    }

}
