package ru.renritec.app.manager.purchase

import android.util.Log

import ru.renritec.rutubeapi.network.request.market.RtMarketInAppPurchaseRequest

/**
 * Hands every stored purchase waiting for backend verification (offer, sku and purchase token) to
 * the market; a record the backend accepts waits for its approval next. Errors are caught per
 * record, so one failed request leaves the others going.
 */
internal fun PurchaseManagerBase.verifyPurchasesVerifyResult(): Boolean {
    val purchases = historyManager.getPurchasesByState(listOf(PurchaseFlowState.STATE_WAITING_FOR_BACKEND_VERIFICATION_START.id))
    purchases.forEach {
        try {
            val response = networkExecutor.execRequestSync(
                RtMarketInAppPurchaseRequest(it.offer_id, it.inapp_name, it.purchase_token ?: ""))
            if (response.isSuccess()) {
                it.state = PurchaseFlowState.STATE_WAITING_FOR_BACKEND_APPROVE.id
                historyManager.updatePurchaseItem(it)
            }
        } catch (e: Exception) {
            Log.e(PurchaseManagerBaseTagName(), e.message ?: "")
        }
    }
    return true
}
