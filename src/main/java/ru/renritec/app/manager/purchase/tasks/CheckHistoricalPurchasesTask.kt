/*
 * Background task that reloads purchase history and then runs a purchase check. If the history
 * query returns true, the manager's flow is reset before checkPurchases(true) runs. Failures are
 * only logged. The lock is released and retInit is called whatever the outcome.
 */
package ru.renritec.app.manager.purchase.tasks

import android.util.Log
import kotlinx.coroutines.launch
import ru.renritec.app.manager.purchase.PurchaseManager
import ru.renritec.app.manager.purchase.tasks.base.PurchaseTask

class CheckHistoricalPurchasesTask(
    purchaseManager: PurchaseManager
) : PurchaseTask(
    purchaseManager
) {
    private val TAG by lazy {
        CheckHistoricalPurchasesTask::class.java.simpleName
    }

    /**
     * Any two instances are equal, and hashCode uses the class name to match, so hash-based
     * collections treat them as one.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is CheckHistoricalPurchasesTask
    }

    override fun hashCode(): Int {
        return CheckHistoricalPurchasesTask::class.java.simpleName.hashCode()
    }

    override fun execute() {
        scope.launch {
            try {
                val restored = purchaseManager.queryPurchasesHistorySync()
                if (restored) {
                    purchaseManager.resetFlow()
                }
                purchaseManager.checkPurchases(true)
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
            } finally {
                // Runs after success or any caught exception, with the lock released before
                // retInit.
                purchaseManager.releaseLock()
                purchaseManager.retInit()
            }
        }
    }
}
