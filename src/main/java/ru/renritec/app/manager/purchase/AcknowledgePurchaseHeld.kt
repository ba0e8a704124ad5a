/*
 * Moves a stored purchase record to the held state and persists it; its acknowledged flag stays
 * unchanged.
 */
package ru.renritec.app.manager.purchase

import ru.renritec.app.model.db.PurchaseRecord

internal suspend fun PurchaseManagerBase.acknowledgePurchaseHeld(
    purchase: PurchaseRecord
): Boolean = with(purchase) {
    state = PurchaseFlowState.STATE_HOLDED.id
    historyManager.updatePurchaseItem(this)
}
