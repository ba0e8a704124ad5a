/*
 * Marks a stored purchase record done and acknowledged, then persists it, returning
 * historyManager's update result.
 */
package ru.renritec.app.manager.purchase

import ru.renritec.app.model.db.PurchaseRecord

suspend fun PurchaseManagerBase.acknowledgePurchaseDone(purchase: PurchaseRecord): Boolean =
    with(purchase) {
        // Both fields are set before the update so the saved row carries them.
        state = PurchaseFlowState.STATE_DONE.id
        acknowledged = true
        historyManager.updatePurchaseItem(this)
    }
