/*
 * Restores purchases on the task's coroutine scope and passes the resulting string to the optional
 * callback, or null if the restore throws. In every case the manager's lock is released and
 * retInit is called afterwards.
 */
package ru.renritec.app.manager.purchase.tasks

import android.util.Log
import kotlinx.coroutines.launch
import ru.renritec.app.manager.purchase.PurchaseManager
import ru.renritec.app.manager.purchase.tasks.base.PurchaseTask

class RestorePurchasesTask(private val doNext: ((String ?) -> Unit)?, purchaseManager: PurchaseManager) : PurchaseTask(purchaseManager){

    private val TAG by lazy { RestorePurchasesTask::class.java.simpleName }

    /**
     * Any two RestorePurchasesTask instances are equal, and the class-name hash agrees with that,
     * so duplicates collapse in hash-based collections.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is RestorePurchasesTask
    }

    override fun hashCode(): Int {
        return this::class.java.simpleName.hashCode()
    }

    override fun execute(){
        scope.launch {
            try {
                val result = purchaseManager.restorePurchasesSync()
                doNext?.invoke(result)
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")

                doNext?.invoke(null)

            } finally {
                purchaseManager.releaseLock()
                purchaseManager.retInit()
            }
        }

    }
}
