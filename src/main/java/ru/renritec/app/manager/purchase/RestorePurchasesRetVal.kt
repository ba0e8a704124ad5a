/*
 * Wraps checkPurchasesForAnotherUserSync so restores return its result.
 */
package ru.renritec.app.manager.purchase

import com.android.billingclient.api.Purchase

internal suspend inline fun PurchaseManagerBase.restorePurchasesRetVal(res: Set<Purchase>) =
    checkPurchasesForAnotherUserSync(res)
