/*
 * Contract the purchase header presenter drives: title, description, domain state, end-date text,
 * price and period through setDone, the auth dialog and the purchase button's state.
 */
package ru.renritec.app.ui.adapter.feed.market

import ru.renritec.app.manager.purchase.PurchaseUIState
import ru.renritec.app.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubeapi.network.request.market.RtMarketPurchaseState

interface PurchaseHeaderCellView : BaseResourceView {
    fun setTitle(title: String?)
    fun setDescription(descr: String?)
    fun setDomainState(state: RtMarketPurchaseState.DomainState)
    fun setDoneDate(doneText: String?)
    fun setPurchaseStateTexts(title: String?, desc: String?)
    fun setDone(price: String?, priceAlter: String?, days_count: Int?)
    fun openAuthDialog()
    fun setButtonState(state: PurchaseUIState)
}
