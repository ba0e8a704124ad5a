package ru.renritec.app.manager.purchase.event

import com.android.billingclient.api.Purchase

/** The outcome of finalizing purchases: the purchase handled last, or the error message. */
class PurchaseReport : PurchaseEvent() {
    private var reportedPurchase: Purchase? = null
    private var reportedError: String? = null

    val purchase: Purchase?
        get() = reportedPurchase

    val error: String?
        get() = reportedError

    fun setPurchase(purchase: Purchase?) {
        reportedPurchase = purchase
    }

    fun setError(error: String?) {
        reportedError = error
    }
}
