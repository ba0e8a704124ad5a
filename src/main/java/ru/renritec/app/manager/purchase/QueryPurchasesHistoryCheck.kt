/*
 * Forwards the history entries to historyManager.updatePurchaseInAppsUsedByInAppNames and returns
 * that call's result unchanged.
 */
package ru.renritec.app.manager.purchase

import ru.renritec.app.model.db.PurchaseHistoryEntry

internal suspend fun PurchaseManagerBase.queryPurchasesHistoryCheck(
    result: MutableList<PurchaseHistoryEntry>
) = historyManager.updatePurchaseInAppsUsedByInAppNames(result)
