/*
 * Sets a consumed purchase record to done and acknowledged, then persists it, returning
 * historyManager's update result.
 */
package ru.renritec.app.manager.purchase

import ru.renritec.app.model.db.PurchaseRecord

internal suspend fun PurchaseManagerBase.consumePurchaseDone(
    purchase: PurchaseRecord
): Boolean = with(purchase) {
    state = PurchaseFlowState.STATE_DONE.id
    acknowledged = true
    historyManager.updatePurchaseItem(this)
}
