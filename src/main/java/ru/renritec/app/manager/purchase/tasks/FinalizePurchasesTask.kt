/*
 * Coroutine task that handles a given set of purchases and reports the outcome as events. It posts
 * a ProgressEvent first. The handled purchase goes into a PurchaseReport, and a positive count
 * starts another finalizePurchases with an empty set. This class keeps identity equality, unlike
 * the check tasks.
 */
package ru.renritec.app.manager.purchase.tasks

import android.util.Log
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.launch
import ru.renritec.app.manager.purchase.PurchaseManager
import ru.renritec.app.manager.purchase.event.ProgressEvent
import ru.renritec.app.manager.purchase.event.PurchaseReport
import ru.renritec.app.manager.purchase.tasks.base.PurchaseTask

class FinalizePurchasesTask(
    private val purchases: Set<Purchase>,
    purchaseManager: PurchaseManager
) : PurchaseTask(
    purchaseManager
) {
    private val TAG by lazy {
        FinalizePurchasesTask::class.java.simpleName
    }

    override fun execute() {
        scope.launch {
            purchaseManager.postEvent(ProgressEvent())
            val report = PurchaseReport()
            try {
                // The returned pair's first value is a count and its second is stored on the
                // report.
                val handleResult = purchaseManager.handlePurchasesSync(purchases)
                report.setPurchase(handleResult.second)
                if (handleResult.first > 0) {
                    purchaseManager.finalizePurchases(emptySet())
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
                // The message may be null, so the report can carry a null error.
                report.setError(e.message)
            } finally {
                // Posted in finally, so a report is sent on both success and error before the lock
                // is released.
                purchaseManager.postEvent(report)
                purchaseManager.releaseLock()
                purchaseManager.retInit()
            }
        }
    }
}
