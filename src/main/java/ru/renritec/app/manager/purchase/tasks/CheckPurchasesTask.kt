/*
 * Background task that asks the manager to query current purchases. When the returned count is
 * positive, it triggers finalization with an empty set. Exceptions are logged and swallowed. The
 * finally block always releases the lock and calls retInit.
 */
package ru.renritec.app.manager.purchase.tasks

import android.util.Log
import kotlinx.coroutines.launch
import ru.renritec.app.manager.purchase.PurchaseManager
import ru.renritec.app.manager.purchase.tasks.base.PurchaseTask

class CheckPurchasesTask(
    purchaseManager: PurchaseManager
) : PurchaseTask(
    purchaseManager
) {
    private val TAG by lazy {
        CheckPurchasesTask::class.java.simpleName
    }

    /**
     * Every instance equals every other instance, consistent with the class-name hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is CheckPurchasesTask
    }

    override fun hashCode(): Int {
        return CheckPurchasesTask::class.java.simpleName.hashCode()
    }

    override fun execute() {
        scope.launch {
            try {
                val updated = purchaseManager.queryPurchasesSync()
                // For example, a count of 2 leads to finalizePurchases(emptySet()), while 0 skips
                // it.
                if (updated > 0) {
                    purchaseManager.finalizePurchases(emptySet())
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
            } finally {
                purchaseManager.releaseLock()
                purchaseManager.retInit()
            }
        }
    }
}
