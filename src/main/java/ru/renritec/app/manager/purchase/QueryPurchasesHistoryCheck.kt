package ru.renritec.app.manager.purchase

import ru.renritec.app.model.db.PurchaseRecord

/**
 * Inserts every record in result into history storage in one call.
 */
private suspend fun PurchaseManagerBase.queryPurchasesHistoryCheck(
    result: MutableList<PurchaseRecord>
) = historyManager.insertAll(result)
