/*
 * Runs the asynchronous Google Play Billing steps of a purchase manager: it queries SKU details
 * and prices, records an item and launches the billing flow, and then finishes purchases by
 * acknowledging subscriptions or consuming in-app items. handlePurchasesAsync runs three
 * verification steps on a coroutine and then grantEntitlementAsync. That method hands each waiting
 * record to acknowledgePurchaseSync or consumePurchaseSync, and their callbacks are tallied by a
 * shared counter before the final continuation runs. Purchase records live in historyManager and
 * move between flow states such as waiting-for-acknowledge, done and holded, while each outcome is
 * also posted as a success or error event.
 */
package ru.renritec.app.manager.purchase

import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ru.renritec.app.R
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.manager.purchase.event.PurchaseErrorEvent2
import ru.renritec.app.manager.purchase.event.PurchaseSuccessEvent
import ru.renritec.app.model.db.DaoSession
import ru.renritec.app.model.db.PurchaseRecord
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/**
 * Adds the callback-driven billing steps to PurchaseManagerBase, using its historyManager,
 * postEvent, getBillingClient, activityRef, auth and context.
 */
abstract class PurchaseManagerBaseAsync(
        context: Context,
        auth: AuthorizationManager,
        networkExecutor: RtNetworkExecutor,
        session: DaoSession,
        prefs: Prefs
) : PurchaseManagerBase(context, auth, networkExecutor, session, prefs) {

    /**
     * Returns before the consume finishes, and the outcome reaches callback from the billing
     * client's listener; callback receives true only when the consume answered OK and the record
     * was then saved.
     */
    private fun consumePurchaseSync(purchase: PurchaseRecord, callback: (Boolean) -> Unit) {
        Log.e(tag, "consumePurchaseAsync")
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchase_token).build()
        try {
            getBillingClient()?.consumeAsync(consumeParams) { billingResult, outToken ->
                Log.d(tag, "consumePurchaseSync response is $billingResult with message ${billingResult.debugMessage}")
                // On OK the record becomes done and acknowledged; otherwise it becomes holded and
                // its acknowledged flag is left unchanged, so callback reports that earlier value.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    postEvent(PurchaseSuccessEvent(PurchaseItem(purchase.inapp_name, PurchaseItemType.ANY, purchase.offer_id, purchase.pack_id)))
                    purchase.state = PurchaseFlowState.STATE_DONE.id
                    purchase.acknowledged = true
                } else {
                    postEvent(PurchaseErrorEvent2(PurchaseItem(purchase.inapp_name, PurchaseItemType.ANY, purchase.offer_id, purchase.pack_id), "error on consumePurchaseSync"))
                    purchase.state = PurchaseFlowState.STATE_HOLDED.id
                }
                // in any case save the record and report its acknowledged state
                try {
                    // The record is saved on success and on failure alike, so the stored state
                    // always matches the event just posted.
                    historyManager.updatePurchaseItem(purchase)
                    callback(purchase.acknowledged)
                } catch (e: Exception) {
                    Log.e(tag, e.message ?: "")
                    callback(false)
                }
            }
        } catch (e: Exception) {
            // Catches failures raised while starting consumeAsync; failures inside the listener
            // are caught by the inner try instead.
            Log.e(tag, e.message ?: "")
            callback(false)
        }
    }

    /**
     * Acknowledges a subscription purchase, but only calls the billing client when the record is
     * not yet acknowledged; the boolean reaches callback the same way as in consumePurchaseSync.
     */
    private fun acknowledgePurchaseSync(purchase: PurchaseRecord, callback: (Boolean) -> Unit) {
        Log.e(tag, "acknowledgePurchaseAsync")
        if (!purchase.acknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchase_token)
            try {
                getBillingClient()?.acknowledgePurchase(acknowledgePurchaseParams.build()) { ackPurchaseResult ->
                    Log.d(tag, "acknowledgePurchases response is $ackPurchaseResult with message ${ackPurchaseResult.debugMessage}")
                    if (ackPurchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        postEvent(PurchaseSuccessEvent(PurchaseItem(purchase.inapp_name, PurchaseItemType.ANY, purchase.offer_id, purchase.pack_id)))
                        purchase.state = PurchaseFlowState.STATE_DONE.id
                        purchase.acknowledged = true
                    } else {
                        Log.d(tag, "acknowledgePurchases response is ${ackPurchaseResult.debugMessage}")
                        postEvent(PurchaseErrorEvent2(PurchaseItem(purchase.inapp_name, PurchaseItemType.ANY, purchase.offer_id, purchase.pack_id), "error on consumePurchaseSync"))
                        purchase.state = PurchaseFlowState.STATE_HOLDED.id
                    }
                    // in any case save the record and report its acknowledged state
                    try {
                        historyManager.updatePurchaseItem(purchase)
                        callback(purchase.acknowledged)
                    } catch (e: Exception) {
                        Log.e(tag, e.message ?: "")
                        callback(false)
                    }
                }
            } catch (e: Exception) {
                Log.e(tag, e.message ?: "")
                callback(false)
            }
        } else {
            // Already acknowledged: no billing call is made, and the record is marked done and
            // saved on the calling thread, so callback runs before this method returns.
            postEvent(PurchaseSuccessEvent(PurchaseItem(purchase.inapp_name, PurchaseItemType.ANY, purchase.offer_id, purchase.pack_id)))
            purchase.state = PurchaseFlowState.STATE_DONE.id
            purchase.acknowledged = true
            // in any case save the record and report its acknowledged state
            try {
                historyManager.updatePurchaseItem(purchase)
                callback(purchase.acknowledged)
            } catch (e: Exception) {
                Log.e(tag, e.message ?: "")
                callback(false)
            }
        }
    }


    /**
     * Stores the item in history before launching, so a database failure returns an ERROR result
     * carrying the localized message and never opens the billing UI; auth.user and the activity
     * behind activityRef must be non-null, or the !! operators throw.
     */
    private fun purchaseSync(item: PurchaseItem, details: SkuDetails): BillingResult? {
        Log.e(tag, "purchaseItem")
        if (!historyManager.addNewPurchaseItem(item)) {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).setDebugMessage(context.getString(R.string.purchase_db_error)).build()
        }
        val builder = BillingFlowParams.newBuilder().setSkuDetails(details)
        val params = builder.setObfuscatedAccountId(auth.user?.userId!!.toString()).build()
        // The result only says whether the flow could start; the bought purchase itself is
        // delivered to the billing client's purchases listener. A missing billing client gives
        // null.
        return getBillingClient()?.launchBillingFlow(activityRef!!.get()!!, params)
    }

    /**
     * Finishes every record in the waiting-for-acknowledge state and calls doNext once the number
     * of handled records reaches the list size.
     */
    private fun grantEntitlementAsync(doNext: () -> Unit) {
        Log.e(tag, "grantEntitlementAsync")
        val purchases = historyManager.getPurchasesByState(listOf(PurchaseFlowState.STATE_WAITING_FOR_ACKNOWLEDGE.id))
        Log.e(tag, "grantEntitlementAsync found ${purchases.size} items to processs")
        // Counts listener callbacks, which may arrive on billing client threads, so an atomic
        // counter is used.
        val counter = AtomicInteger()
        // purchases finished right away, without a billing client callback
        var others = 0
        // The boolean is ignored, so failed and successful records count the same. Example: three
        // records, one of them neither svod nor inapp, gives others = 1; after two callbacks the
        // counter is 2, and 2 + 1 >= 3 triggers doNext.
        val doInterim = { e: Boolean ->
            if (counter.incrementAndGet() + others >= purchases.size) {
                doNext()
            }
        }
        purchases.forEach { p ->
            try {
                // Routing is by substring, and svod is checked first, so an access type that
                // contains both words is acknowledged rather than consumed.
                if (p.access_type.contains("svod")) {
                    acknowledgePurchaseSync(p, doInterim)
                } else if (p.access_type.contains("inapp")) {
                    consumePurchaseSync(p, doInterim)
                } else {
                    // Any other access type needs no billing call: the record is marked done and
                    // saved here and counted in others.
                    p.state = PurchaseFlowState.STATE_DONE.id
                    p.acknowledged = true
                    historyManager.updatePurchaseItem(p)
                    postEvent(PurchaseSuccessEvent(PurchaseItem(p.inapp_name, PurchaseItemType.ANY, p.offer_id, p.pack_id)))
                    others++
                }
            } catch (e: Exception) {
                // An exception for one record is logged and the loop goes on with the rest.
                Log.e(tag, e.message ?: "")
            }
        }
        // no callback will arrive when nothing was handed to the billing client
        if (others >= purchases.size) {
            // Also covers an empty list: 0 >= 0, so doNext runs at once.
            doNext()
        }
    }

    /**
     * Listener for a SKU details query: on success it launches the billing flow for the returned
     * SKU and reports (started, error message) to doNext. Every failure branch also posts
     * PurchaseErrorEvent2 with the message passed to doNext.
     */
    private class QueryAndPurchaseResult(private val manager: PurchaseManagerBaseAsync,
                                         private val item: PurchaseItem,
                                         private val doNext: (Boolean, String?) -> Unit)
        : (SkuDetailsResult) -> Unit {
        override fun invoke(skuDetailsResult: SkuDetailsResult) {
            val returnedList = skuDetailsResult.skuDetailsList
            when {
                // Checks are ordered: response code first, then an empty or null list, and only
                // then the launch. A null billingResult makes the !! throw.
                skuDetailsResult.billingResult?.responseCode!! != BillingClient.BillingResponseCode.OK -> {
                    val error = skuDetailsResult.billingResult?.debugMessage
                            ?: manager.context.getString(R.string.purchase_smth_went_wrong)
                    manager.postEvent(PurchaseErrorEvent2(item, error))
                    doNext(false, error)
                }
                returnedList.isNullOrEmpty() -> {
                    val error = manager.context.getString(R.string.purchase_no_sku)
                    manager.postEvent(PurchaseErrorEvent2(item, error))
                    doNext(false, error)
                }
                else -> {
                    // Only the first returned SKU is used.
                    val result = manager.purchaseSync(item, returnedList.first())
                    when {
                        result == null -> {
                            val error = manager.context.getString(R.string.purchase_smth_went_wrong)
                            manager.postEvent(PurchaseErrorEvent2(item, error))
                            doNext(false, error)
                        }
                        result.responseCode != BillingClient.BillingResponseCode.OK -> {
                            val error = result.debugMessage
                            manager.postEvent(PurchaseErrorEvent2(item, error))
                            doNext(false, error)
                        }
                        else -> {
                            // True means the billing UI was started, not that the purchase
                            // completed.
                            doNext(true, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazily resolves to the simple class name and is used as the log tag throughout.
     */
    private val tag: String by lazy { PurchaseManagerBaseAsync::class.java.simpleName }

    /**
     * Runs on GlobalScope, so the work is not bound to any lifecycle, and doNext may run on a
     * coroutine or billing client thread. The pair's first value is the number of records still in
     * an interim state.
     */
    fun handlePurchasesAsync(purchases: Set<Purchase>, doNext: (Pair<Int, Purchase?>) -> Unit) {
        GlobalScope.launch {
            var erroneousPurchase: Purchase? = null
            // These three steps run in this order before grantEntitlementAsync, which acts only on
            // records left in the waiting-for-acknowledge state.
            verifyPurchasesLocally(purchases)
            verifyPurchasesSync()
            checkPurchasesState()
            grantEntitlementAsync {
                // Counted inside the continuation, so it reflects the states saved after the
                // acknowledge and consume callbacks were tallied.
                val size = historyManager.getPurchasesByState(PurchaseFlowState.getInterimStates()).size
                doNext(Pair(size, erroneousPurchase))
                Log.e(tag, "handlePurchasesAsync end")
            }
        }
    }

    /**
     * Delivers (price, period, isRegularPrice) for an item, or null when no details can be found.
     */
    fun queryPurchaseItemInfoAsync(item: PurchaseItem, doNext: (Triple<String, String, Boolean>?) -> Unit) {
        historyManager.getInAppDetails(item.itemId)?.let { info ->
            doNext(info)
            // Cached details are returned synchronously, and the billing query is skipped.
            return
        }
        // The label lets return@skuDetailsCallback leave only the listener once the async price
        // lookup has been started, so doNext(null) is not also called.
        val skuDetails = skuDetailsCallback@{ details: SkuDetailsResult ->
            if (details.billingResult?.responseCode!! == BillingClient.BillingResponseCode.OK) {
                details.skuDetailsList?.getOrNull(0)?.let { skuDetails ->
                    AsyncRunner.runAsync(
                            {
                                // The purchase-history lookup runs through AsyncRunner, and its
                                // result arrives as used in the second lambda.
                                historyManager.wasPurchasedBefore(item.itemId)
                            },
                            { used ->
                                // the regular price applies when there is no intro offer or it was already used
                                val isRegularPrice = 0L == skuDetails.getIntroductoryPriceAmountMicros() || used == true
                                // Example: an intro price of 0 micros gives the regular price and
                                // period; an intro price of 990000 micros for a never-bought item
                                // gives the intro price and intro period, with isRegularPrice
                                // false. A null used counts as not bought.
                                val price = if (isRegularPrice) skuDetails.getPrice() else skuDetails.getIntroductoryPrice()
                                val period = if (isRegularPrice) skuDetails.getSubscriptionPeriod() else skuDetails.introductoryPricePeriod
                                val result = Triple(price, period, isRegularPrice)
                                doNext(result)
                            })
                    return@skuDetailsCallback
                }
            }
            // Reached when the response code is not OK or the details list is null or empty.
            doNext(null)
        }
        Log.e(tag, "queryItemAsync")
        val skuList = ArrayList<String>()
        skuList.add(item.itemId)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList)
        // Only INAPP items are queried as in-app products; every other type, including ANY, is
        // queried as a subscription.
        if (PurchaseItemType.INAPP == item.type) {
            params.setType(BillingClient.SkuType.INAPP)
        } else {
            params.setType(BillingClient.SkuType.SUBS)
        }
        // With no billing client the query is not started.
        getBillingClient()?.querySkuDetailsAsync(params.build(), skuDetails)
    }
}
