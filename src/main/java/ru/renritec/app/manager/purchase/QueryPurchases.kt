package ru.renritec.app.manager.purchase

import ru.renritec.app.model.db.PurchaseRecord

/**
 * Passes the set straight to handlePurchasesSync and returns its result.
 */
suspend fun PurchaseManagerBase.queryPurchases(res: Set<PurchaseRecord>) =
    handlePurchasesSync(res)
