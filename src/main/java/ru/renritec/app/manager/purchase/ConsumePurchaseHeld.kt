/*
 * Puts a consumed purchase record into the held state and persists it, leaving its acknowledged
 * flag untouched.
 */
package ru.renritec.app.manager.purchase

import ru.renritec.app.model.db.PurchaseRecord

internal suspend fun PurchaseManagerBase.consumePurchaseHeld(
    purchase: PurchaseRecord
): Boolean = with(purchase) {
    state = PurchaseFlowState.STATE_HOLDED.id
    historyManager.updatePurchaseItem(this)
}
