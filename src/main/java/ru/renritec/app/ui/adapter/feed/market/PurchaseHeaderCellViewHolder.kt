/*
 * Binds a purchase header cell with a title, description, subscribe button, status line and a
 * state panel, and switches their visibility by subscription domain state. Clicks on the button
 * and on the state panel go to the attached presenter as PurchaseHeaderCellPresenter.
 * setDomainState sets visibility, while setDone, setDoneDate and setPurchaseStateTexts fill the
 * texts. Order matters because ON_HOLD writes its own status line text, and whichever of these
 * runs last decides what the status line shows.
 */
package ru.renritec.app.ui.adapter.feed.market

import android.view.View
import android.widget.TextView

import ru.renritec.app.R
import ru.renritec.app.manager.purchase.PurchaseUIState
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.fragment.dialogs.auth.AuthPopup
import ru.renritec.app.ui.view.PurchaseButton
import ru.renritec.rutubeapi.network.request.market.RtMarketPurchaseState

class PurchaseHeaderCellViewHolder(view: View) : BaseResourceHolder(view), PurchaseHeaderCellView {

    var title: TextView = itemView.findViewById(R.id.purchaseTitle)

    var descr: TextView = itemView.findViewById(R.id.purchaseDescription)

    var purchaseDone: TextView = itemView.findViewById(R.id.purchaseDone)

    val button: PurchaseButton = itemView.findViewById(R.id.purchaseSubscribeInner)

    val purchaseStateContainer: View = itemView.findViewById(R.id.purchaseStateContainer)

    val purchaseStateTitle: TextView = itemView.findViewById(R.id.purchaseStateTitle)

    val purchaseStateDesc: TextView = itemView.findViewById(R.id.purchaseStateDesc)

    init {
        // The presenter is read when the click happens, not when the holder is built, so a click
        // with no presenter attached is ignored.
        button.setClickListener { (presenter as PurchaseHeaderCellPresenter?)?.onSubscribeClick() }
        purchaseStateContainer.setOnClickListener { (presenter as PurchaseHeaderCellPresenter?)?.onGTPlayClick() }
    }

    override fun setButtonState(state: PurchaseUIState) {
        button.setPurchaseState(state)
    }

    override fun setupClickListener(view: View) {
    }

    override fun setImageHeight(height: Int) {
    }

    override fun setTitle(title: String?) {
        this.title.text = title
    }

    override fun setDescription(descr: String?) {
        this.descr.text = descr
    }

    override fun setDoneDate(doneText: String?) {
        // A null doneText is passed as an empty string so the formatted line never contains the
        // word null.
        purchaseDone.text = purchaseDone.context.getString(R.string.purchase_subs_valid_till, doneText ?: "")
    }

    /**
     * Every branch sets the visibility of the button, description, status line and state panel, so
     * nothing left over from an earlier bind survives. The status line is visible in all branches.
     */
    override fun setDomainState(state: RtMarketPurchaseState.DomainState) {
        when (state) {
            RtMarketPurchaseState.DomainState.ON_HOLD -> {
                button.visibility = View.GONE
                descr.visibility = View.GONE
                purchaseDone.visibility = View.VISIBLE
                // This replaces any text set by setDone or setDoneDate, and a later call to either
                // of them replaces it again.
                purchaseDone.text = purchaseDone.context.getString(R.string.subscription_expired)
                purchaseStateContainer.visibility = View.VISIBLE
                setPurchaseStateTexts(purchaseDone.context.getString(R.string.failed_subscription_expired), purchaseDone.context.getString(R.string.sub_manage_android))
            }
            RtMarketPurchaseState.DomainState.ACTIVE -> {
                button.visibility = View.GONE
                descr.visibility = View.GONE
                purchaseDone.visibility = View.VISIBLE
                purchaseStateContainer.visibility = View.GONE
            }
            RtMarketPurchaseState.DomainState.CANCELLED -> {
                button.visibility = View.GONE
                descr.visibility = View.GONE
                purchaseDone.visibility = View.VISIBLE
                purchaseStateContainer.visibility = View.VISIBLE
                setPurchaseStateTexts(purchaseDone.context.getString(R.string.eauto_renewal_disabled), purchaseDone.context.getString(R.string.sub_resume_android))
            }
            else -> {
                button.visibility = View.VISIBLE
                descr.visibility = View.VISIBLE
                purchaseDone.visibility = View.VISIBLE
                purchaseStateContainer.visibility = View.GONE
            }
        }
    }

    override fun setPurchaseStateTexts(title: String?, desc: String?) {
        purchaseStateTitle.text = title
        purchaseStateDesc.text = desc
    }

    override fun setDone(price: String?, priceAlter: String?, days_count: Int?) {
            // The plural form follows days_count through getQuantityString, for example 1 and 5
            // may pick different day words.
            val daysName =  if(days_count == null) "" else purchaseDone.context.resources.getQuantityString(R.plurals.days, days_count)
            // With all three inputs null the line is blank. Otherwise, for price null, priceAlter
            // "5" and days_count 30, the arguments are "RUR 5" and "30 " followed by the plural
            // word.
            val result =
                    if(price == null && priceAlter == null && days_count == null) ""
                    else {
                        purchaseDone.context.getString(R.string.purchase_subs_days_price,
                                price ?: "RUR $priceAlter",
                                "${days_count ?: ""} $daysName")
                    }
            purchaseDone.text = result

    }

    override fun openAuthDialog() {
        // The AuthPopup is built only when both the presenter and its rootPresenter exist, and it
        // gets the button as its view argument.
        this.presenter?.rootPresenter?.let {
            AuthPopup(it, this.button)
        }
    }
}
