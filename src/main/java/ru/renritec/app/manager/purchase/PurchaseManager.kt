/*
 * Queues billing work and runs it one task at a time over a Google Play BillingClient connection.
 * Public calls add tasks on a single-thread executor, then schedule a delayed retInit on the main
 * looper. retInit runs initBillingClient, which checks Play services, takes a one-permit
 * semaphore, builds or reuses the client, and then either connects or goes straight to checkTasks.
 * checkTasks runs the queued item-info queries, then takes one task from the main deque. The
 * permit stays held until releaseLock is called. Purchase results reach the update listener, which
 * puts finalization at the head of the deque and posts events.
 */
package ru.renritec.app.manager.purchase

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import java.lang.ref.WeakReference
import java.util.concurrent.BlockingDeque
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.Semaphore

import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.manager.purchase.event.PurchaseCanceledEvent
import ru.renritec.app.manager.purchase.event.PurchaseConnectedEvent
import ru.renritec.app.manager.purchase.event.PurchaseErrorEvent
import ru.renritec.app.manager.purchase.event.PurchaseFailedEvent
import ru.renritec.app.manager.purchase.event.PurchasesUpdatedEvent
import ru.renritec.app.manager.purchase.tasks.CheckHistoricalPurchasesTask
import ru.renritec.app.manager.purchase.tasks.CheckPurchasesTask
import ru.renritec.app.manager.purchase.tasks.FinalizePurchasesTask
import ru.renritec.app.manager.purchase.tasks.PurchaseItemTask
import ru.renritec.app.manager.purchase.tasks.QueryPurchaseItemInfoTaskAsync
import ru.renritec.app.manager.purchase.tasks.RestorePurchasesTask
import ru.renritec.app.manager.purchase.tasks.base.AsyncPurchaseTask
import ru.renritec.app.manager.purchase.tasks.base.PurchaseTask
import ru.renritec.app.model.db.DaoSession
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

open class PurchaseManager(context: Context, auth: AuthorizationManager, networkExecutor: RtNetworkExecutor, session: DaoSession, prefs: Prefs):
    PurchaseManagerBaseAsync(context, auth, networkExecutor, session, prefs) {
    /**
     * Built anew in initBillingClient whenever connectionState is not CONNECTED; set to null by
     * release.
     */
    private var billingClient: BillingClient? = null
    /**
     * Task taken most recently by executeNextTask; cleared by releaseLock and read by
     * isRestorePossible.
     */
    private var currentTask: PurchaseTask? = null
    /**
     * Set by markReady and reset to false after every purchases update; checkTasks reads it to
     * decide which head task may run.
     */
    private var ready = false
    /**
     * Task taken before the current one; when it and the next head are both FinalizePurchasesTask,
     * executeNextTask takes from the tail instead. Cleared on auth change.
     */
    private var lastTask: PurchaseTask? = null

    private val TAG: String by lazy { PurchaseManager::class.java.simpleName }

    /**
     * Written by BillingStateListener callbacks and release, read in initBillingClient and
     * checkTasks; marked volatile so each thread sees the latest value.
     */
    @Volatile
    private var connectionState: BillingConnectionState = BillingConnectionState.NONE
    /**
     * One worker thread, so the enqueue blocks of the public methods run in the order they were
     * submitted.
     */
    private val executor = Executors.newFixedThreadPool(1)

    /**
     * Main task deque: FinalizePurchasesTask goes to the head, every other task to the tail.
     */
    private val tasks: BlockingDeque<PurchaseTask> = LinkedBlockingDeque()
    /**
     * Item-info queries, all run at the start of checkTasks, ahead of the main deque.
     */
    private val asyncTasks: BlockingDeque<AsyncPurchaseTask> = LinkedBlockingDeque()

    /**
     * Posts retryRunnable, so initBillingClient runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One permit for the billing flow: acquired in initBillingClient, given back by releaseLock;
     * acquire blocks the calling main thread until then.
     */
    private val lock = Semaphore(1)

    /**
     * On a user change, drops the connection and pending item-info queries, forgets the last task
     * and reconnects after 5000 ms; queued main tasks are kept.
     */
    private val authListener = object: AuthorizationChangeListener {
        override fun onAuthChanged(oldUserInfo: AuthorizedUser?, newUserInfo: AuthorizedUser?) {
            Log.d(TAG, "onAuthChanged...")
            release()
            lastTask = null
            try {
                asyncTasks.clear()
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
            }
            retInit()
        }
    }

    private val purchasesListener = object: PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            Log.e(TAG, "PurchasesUpdatedListener, result=${billingResult.responseCode}")

            // OK with a list finalizes and announces those purchases; a user cancel posts a cancel
            // event and sets the waiting state on the executor; any other result posts cancel and
            // error events and queues a forced CheckPurchasesTask.
            when {
                billingResult.responseCode == BillingResponseCode.OK && purchases != null -> {
                    val purchaseSet = purchases.toSet()
                    finalizePurchases(purchaseSet)

                    postEvent(PurchasesUpdatedEvent(purchaseSet))
                }
                billingResult.responseCode == BillingResponseCode.USER_CANCELED -> {
                    postEvent(PurchaseCanceledEvent())
                    executor.execute(WaitingStateRunnable(0, this@PurchaseManager))
                }
                else -> {
                    postEvent(PurchaseCanceledEvent())
                    postEvent(PurchaseErrorEvent(billingResult.debugMessage))
                    isEnabled()
                    checkPurchases(true)
                }
            }
            // Runs after every outcome, clearing the flag set by markReady.
            ready = false
        }
    }

    /**
     * Объект, чтобы запустить [PurchaseManager.initBillingClient] из [PurchaseManager.retInit]
     */
    private val retryRunnable = object : Runnable {
        override fun run() {
            initBillingClient()
        }
    }

    /**
     * Проверка [GoogleApiAvailability] -> [BillingClient]. Initial flow.
     */
    private fun initBillingClient() {
        Log.e(TAG, "initBillingClient")

        val googleApiAvailability = GoogleApiAvailability.getInstance()
        when (googleApiAvailability.isGooglePlayServicesAvailable(context)) {
            ConnectionResult.SUCCESS -> {}
            else -> {
                postEvent(PurchaseFailedEvent(""))
                releaseLock()
                return
            }
        }

        // Blocks until the previous flow gives back the permit; an interrupt leads to another
        // retry in 5000 ms instead of going on.
        val locked = try {
            lock.acquire()
            true
        } catch (ignored: InterruptedException) {
            false
        }
        if (!locked) {
            Log.e(TAG, "initBillingClient unable to lock - reinit")
            retInit()
            return
        }

        // Removed, then added on each init, so repeated inits do not add the same listener twice.
        auth.removeAuthListener(authListener)
        auth.addAuthListener(authListener)

        // A new client is built whenever the state is not CONNECTED, including WAITING_FOR_RESTART
        // after a disconnect; a builder failure posts its message and gives back the permit.
        if (connectionState != BillingConnectionState.CONNECTED) {
            try {
                billingClient = BillingClient.newBuilder(context)
                    .setListener(purchasesListener)
                    .enablePendingPurchases()
                    .build()
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
                postEvent(PurchaseFailedEvent(e.message ?: ""))
                releaseLock()
                return
            }
        }

        // A ready client goes straight to task processing; otherwise startConnection is called,
        // and its listener calls checkTasks once setup returns OK.
        if (billingClient != null && billingClient?.isReady == true) {
            checkTasks()
        } else {
            startConnection()
        }
    }

    /**
     * Основная процедура обработки на основании состояния коннектора и очереди тасок
     */
    private fun checkTasks() {
        Log.e(TAG, "checkTasks")

        // асинхронные задачи обрабатываются, только если в очереди нет проверки старых покупок
        if (asyncTasks.isNotEmpty() && !tasks.contains(CheckHistoricalPurchasesTask(this))) {
            Log.e(TAG, "checkTasks - async queue is not empty - processing")
            // Size is read once, so only queries queued before this point run in this pass; each
            // failure is logged and the loop goes on.
            val size = asyncTasks.size
            for (i in 0 until size) {
                try {
                    asyncTasks.take().execute()
                } catch (e: Exception) {
                    Log.e(TAG, e.message ?: "")
                }
            }
        }

        // An empty main deque ends the flow by giving back the permit; the connection is left open
        // for later tasks.
        if (tasks.isNullOrEmpty()) {
            Log.e(TAG, "checkTasks - queue is empty - stopping")
            releaseLock()
            val state = BillingConnectionState.CONNECTED
            return
        }

        if (!tasks.isNullOrEmpty()) {
            if (connectionState == BillingConnectionState.CONNECTED) {
                // Example: ready and head FinalizePurchasesTask, the head runs; ready and head
                // PurchaseItemTask, the permit is freed and a retry follows in 5000 ms; not ready,
                // the next task runs, taken from the tail when lastTask and the head are both
                // FinalizePurchasesTask.
                val nextTask = tasks.peek()
                if (ready && nextTask is FinalizePurchasesTask) {
                    executeNextTask(false)
                } else if (ready && nextTask !is FinalizePurchasesTask) {
                    Log.e(TAG, "checkTasks - mgr is not ready for execution (0 or waiting=$ready) -- restarting")
                    releaseLock()
                    retInit()
                } else {
                    executeNextTask(lastTask is FinalizePurchasesTask && nextTask is FinalizePurchasesTask)
                }
            } else {
                // Without a connection the task stays queued and the whole flow is retried in 5000
                // ms.
                Log.e(TAG, "checkTasks - mgr is not ready for execution -- restarting")
                releaseLock()
                retInit()
            }
        }
    }

    /**
     * Старт процесса коннекта
     */
    private fun startConnection() {
        Log.e(TAG, "startConnection")
        // The result comes back to BillingStateListener, which sets connectionState and continues
        // with checkTasks or a retry.
        billingClient?.startConnection(BillingStateListener(this))
    }

    /**
     * Можно ли запустить процесс восстановления покупок
     */
    fun isRestorePossible(): Boolean {
        // contains compares with equals, so a restore task with a null callback is built only to
        // find a queued one.
        return !tasks.contains(RestorePurchasesTask(null, this)) && currentTask !is RestorePurchasesTask
    }

    /**
     * Ends a ready connection, drops the client, sets the state to NONE and frees the permit, so
     * the next init builds a fresh client.
     */
    fun release() {
        Log.e(TAG, "release")
        billingClient?.apply {
            if (isReady) endConnection()
        }
        billingClient = null
        connectionState = BillingConnectionState.NONE
        releaseLock()
    }

    fun resetFlow() {
        historyManager.reset()
    }

    fun markReady() {
        ready = true
    }

    fun releaseLock() {
        currentTask = null
        lock.release()
    }

    /**
     * Queued on the executor with a retry after 1000 ms; without a ready client, the history state
     * is first set to waiting for a billing response.
     */
    fun queryItemInfo(item: PurchaseItem, doNext: (price: Triple<String, String, Boolean>?) -> Unit) {
        executor.execute {
            if (billingClient == null || !(billingClient?.isReady == true)) {
                historyManager.setState(PurchaseFlowState.STATE_WAITING_FOR_BILLING_RESPONSE.id)
            }
            try {
                asyncTasks.put(QueryPurchaseItemInfoTaskAsync(item, doNext, this))
                retInit(1000L)
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
            }
        }
    }

    /**
     * The task leaves the deque before it runs; any exception frees the permit and schedules a
     * retry in 5000 ms.
     */
    private fun executeNextTask(isLast: Boolean) {
        Log.e(TAG, "executeNextTask - executing next task")
        try {
            val task = if (isLast) tasks.takeLast() else tasks.take()
            currentTask = task
            lastTask = task
            task.execute()
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            releaseLock()
            retInit()
        }
    }

    companion object {
        fun isEnabled(): Boolean = false
    }

    override fun getBillingClient(): BillingClient? {
        return billingClient
    }

    /**
     * A historical check is queued when history sync is required, unless force is set; a task
     * equal to a queued one is not added again, but a retry is still scheduled.
     */
    fun checkPurchases(force: Boolean = false) {
        executor.execute {
            try {
                val task: PurchaseTask = if (historyManager.isSyncRequired() && !force) {
                    CheckHistoricalPurchasesTask(this)
                } else {
                    CheckPurchasesTask(this)
                }
                if (!tasks.contains(task)) {
                    tasks.put(task)
                }
                retInit()
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
            }
        }
    }

    /**
     * putFirst puts finalization ahead of every queued task; the retry follows in 1000 ms.
     */
    fun finalizePurchases(purchases: Set<Purchase>) {
        executor.execute {
            try {
                tasks.putFirst(FinalizePurchasesTask(purchases, this))
                retInit(1000L)
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
            }
        }
    }

    /**
     * Unauthorized users return without queueing anything; the activity is held through a
     * WeakReference so the queued task does not keep it alive.
     */
    fun launchPurchaseFlow(item: PurchaseItem, activity: Activity) {
        if (!auth.isAuthorized()) return

        executor.execute {
            try {
                tasks.put(PurchaseItemTask(item, WeakReference(activity), this))
                retInit(1000L)
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
            }
        }
    }

    fun restorePurchases(doNext: (restoredProductId: String?) -> Unit) {
        if (!auth.isAuthorized()) return

        executor.execute {
            try {
                val task = RestorePurchasesTask(doNext, this)
                // A restore request equal to a queued one is dropped, with no retry scheduled.
                if (!tasks.contains(task)) {
                    tasks.put(task)
                    retInit(1000L)
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
            }
        }
    }

    /**
     * Removing before posting merges repeated calls into one init, and the latest delay wins:
     * retInit(1000) followed by retInit() runs once, 5000 ms after the second call.
     */
    fun retInit(delay: Long = 5000L) {
        Log.e(TAG, "retInit after ${delay}ms")
        mainHandler.removeCallbacks(retryRunnable)
        mainHandler.postDelayed(retryRunnable, delay)
    }

    override fun isSubscriptionAvailable(): Boolean {
        val featureSupported = billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)!!
        // -1 (SERVICE_DISCONNECTED) starts a new connection and returns false; 0 (OK) returns
        // true; any other code is logged and returns false.
        when (featureSupported.responseCode) {
            -1 -> {
                Log.e(TAG, "startConnection")
                billingClient?.startConnection(BillingStateListener(this))
            }
            0 -> return true
            else -> Log.w(TAG, "isSubscriptionSupported() error: ${featureSupported.debugMessage}")
        }
        return false
    }

    /**
     * Receives the connection callbacks for one startConnection call and updates the manager's
     * state and queue.
     */
    private class BillingStateListener(private val manager: PurchaseManager): BillingClientStateListener {
        /**
         * A disconnect frees the permit and reconnects only while either queue still holds a task.
         */
        override fun onBillingServiceDisconnected() {
            Log.e(manager.TAG, "onBillingServiceDisconnected...")
            manager.connectionState = BillingConnectionState.WAITING_FOR_RESTART
            manager.releaseLock()

            try {
                if (manager.tasks.size > 0 || manager.asyncTasks.size > 0) {
                    manager.retInit()
                }
            } catch (e: Exception) {
                Log.e(manager.TAG, e.message ?: "")
            }
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {

            Log.e(
                manager.TAG,
                "onBillingSetupFinished w/ result=${billingResult.responseCode.toString()} and msg = ${billingResult.debugMessage}")
            val responseCode = billingResult.responseCode
            // OK marks CONNECTED and resumes the queue; BILLING_UNAVAILABLE or SERVICE_UNAVAILABLE
            // release the client and post a failure with no retry; other codes release the client
            // and retry in 5000 ms.
            when (responseCode) {
                BillingResponseCode.OK -> {
                    manager.connectionState = BillingConnectionState.CONNECTED
                    manager.postEvent(PurchaseConnectedEvent())
                    manager.checkTasks()
                }
                else -> {
                    manager.release()
                    when (responseCode) {
                        BillingResponseCode.BILLING_UNAVAILABLE, BillingResponseCode.SERVICE_UNAVAILABLE -> {
                            manager.postEvent(PurchaseFailedEvent(billingResult.debugMessage))
                        }
                        else -> manager.retInit()
                    }
                }
            }
        }
    }
}
