/*
 * Runs one purchase on the task's coroutine scope. It posts a progress event, passes the activity
 * reference to the manager, then runs a blocking query-and-purchase for the item. Any exception is
 * logged and reported as an error event for this item with a generic message. Whatever the
 * outcome, the finally block posts a finished event, then releases the manager's lock and calls
 * retInit.
 */
package ru.renritec.app.manager.purchase.tasks

import android.app.Activity
import android.util.Log
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import ru.renritec.app.R
import ru.renritec.app.manager.purchase.PurchaseItem
import ru.renritec.app.manager.purchase.PurchaseManager
import ru.renritec.app.manager.purchase.event.ProgressEvent
import ru.renritec.app.manager.purchase.event.PurchaseErrorEvent2
import ru.renritec.app.manager.purchase.event.PurchaseFinishedEvent
import ru.renritec.app.manager.purchase.tasks.base.PurchaseTask

class PurchaseItemTask(val item: PurchaseItem, val activityWR: WeakReference<Activity>, purchaseManager: PurchaseManager): PurchaseTask(purchaseManager) {

    private val TAG by lazy { PurchaseItemTask::class.java.simpleName }

    override fun execute() {
        scope.launch {
            purchaseManager.postEvent(ProgressEvent())

            try {
                purchaseManager.activityRefOf(activityWR)
                val result = purchaseManager.queryAndPurchaseSync(item)
                // A false result skips markReady but does not count as an error, so only the
                // finished event is posted.
                if(result){
                    purchaseManager.markReady()
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")

                purchaseManager.postEvent(PurchaseErrorEvent2(
                    item,
                    purchaseManager.context.getString(R.string.purchase_smth_went_wrong)))

            } finally {
                // The finished event is posted before the lock is released.
                purchaseManager.postEvent(PurchaseFinishedEvent())

                purchaseManager.releaseLock()
                purchaseManager.retInit()
            }
        }
    }
}
