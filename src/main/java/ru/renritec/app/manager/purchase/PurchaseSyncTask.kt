package ru.renritec.app.manager.purchase

import android.util.Log

/**
 * The history manager's sync for one user: at most once a day (see
 * [PurchaseHistoryManager.isSyncRequired]) it reads the user's used in-apps from the database and
 * stamps the sync time. Without a signed-in user there is nothing to sync.
 */
class PurchaseSyncTask(private val manager: PurchaseHistoryManager, private val userId: String) : Runnable {

    override fun run() {
        if (userId.isEmpty() || !manager.isSyncRequired()) return
        val used = manager.getPurchaseInAppsUsed()
        Log.i(TAG, "purchase sync: ${used.size} used in-apps")
        manager.saveLastSyncTime()
    }

    private companion object {
        const val TAG = "PurchaseSyncTask"
    }
}
