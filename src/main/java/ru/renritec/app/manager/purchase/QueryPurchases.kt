/*
 * Passes the given purchases straight to handlePurchasesSync and returns its result.
 */
package ru.renritec.app.manager.purchase

import com.android.billingclient.api.Purchase

suspend fun PurchaseManagerBase.queryPurchases(res: Set<Purchase>) =
    handlePurchasesSync(res)
