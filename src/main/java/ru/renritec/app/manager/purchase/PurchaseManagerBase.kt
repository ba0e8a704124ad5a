/*
 * Runs Google Play Billing purchases alongside a local purchase-history database and backend
 * market requests. The subclass supplies the billing client and says whether subscriptions can be
 * used. handlePurchasesSync moves stored records through states in a fixed order: local match,
 * backend verification, backend approval check, then finishing. Each step reads records by the
 * state the step before it wrote, so the order matters. queryAndPurchaseSync starts a purchase: it
 * fetches SKU details, stores a record and then launches the billing flow. Outcomes are reported
 * as PurchaseSuccessEvent or PurchaseErrorEvent on the shared EventBus.
 */
package ru.renritec.app.manager.purchase

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.querySkuDetails

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.renritec.app.R
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.manager.purchase.event.PurchaseErrorEvent
import ru.renritec.app.manager.purchase.event.PurchaseEvent
import ru.renritec.app.manager.purchase.event.PurchaseSuccessEvent
import ru.renritec.app.model.db.DaoSession
import ru.renritec.app.model.db.PurchaseHistoryEntry
import ru.renritec.app.model.db.PurchaseRecord
import ru.renritec.app.utils.EventBus
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.market.RtMarketInAppRestoreRequest
import ru.renritec.rutubeapi.network.request.market.RtMarketPackRequest

//TODO: cancellation support
abstract class PurchaseManagerBase(val context: Context, val auth: AuthorizationManager, val networkExecutor: RtNetworkExecutor, private val session: DaoSession, private val prefs: Prefs) {
	private val tag by lazy { PurchaseManagerBase::class.java.simpleName }

	//this is inapp/subs indipendent event bus for purchase events
	private val eventBus = EventBus.getInstance()

	//Activity reference for UI ops for purchase needs
	var activityRef: WeakReference<Activity>? = null
		/**
		 * Only activityRefOf can change this reference.
		 */
		private set

	//local db purchases manager
	internal val historyManager = PurchaseHistoryManager(context, auth, session, prefs)

	//switch if subscription purchase is client-device side available
	abstract fun isSubscriptionAvailable(): Boolean

	//main client object that serves billing needs
	abstract fun getBillingClient(): BillingClient?


	suspend fun restorePurchasesSync(): String? {
		Log.e(tag, "restorePurchasesSync called")
		// Current purchases are read on the Main dispatcher inside queryPurchasesInnerSync, and
		// then checked on Default.
		val purchases = queryPurchasesInnerSync()
		val checkupResult = withContext(Dispatchers.Default) {
			restorePurchasesRetVal(purchases)
		}
		Log.e(tag, "restorePurchasesSync call finished")
		return checkupResult
	}

	fun postEvent(event: PurchaseEvent) {
		// If EventBus.getInstance() returned null, the event is dropped without any error.
		eventBus?.post(event)
	}

	//keeps the current activity reference while it is still alive
	fun activityRefOf(activityWR: WeakReference<Activity>) {
		// A new reference replaces the stored one only when none is stored or its activity has
		// been collected, so a live activity is never replaced.
		if (activityRef?.get() == null) {
			activityRef = activityWR
		}
	}

	//-------- suspending internal services



	/* STATUS FLOW */
	suspend fun queryPurchasesSync(): Int {
		Log.e(tag, "queryPurchasesSync called")
		val purchases = queryPurchasesInnerSync()
		val result = withContext(Dispatchers.IO) {
			queryPurchases(purchases)
		}
		// Only the first value of the pair returned by queryPurchases reaches the caller.
		return result.first
	}

	internal suspend fun checkPurchasesForAnotherUserSync(purchasesSet: Set<Purchase>): String? {
		Log.e(tag, "checkPurchasesForAnotherUserSync called")
		// Only PURCHASED purchases with no stored record of the same name go on to the backend
		// restore check, which returns null when that list is empty.
		val unidentified = filterForUnidentifiedLocally(purchasesSet)
		val checkupResult = checkUnidentifiedPurchaseListSync(unidentified)
		return checkupResult
	}

	/* VERIFICATION FLOW */
	//locally recognise (from pack marksets) items and sets them db entries to veridication steps
	protected suspend fun verifyPurchasesLocally(purchasesSet: Set<Purchase>): Boolean {
		Log.e(tag, "verifyPurchasesLocally")
		val ret = withContext(Dispatchers.IO) {
			//1. take purchases in puchased state
			val purchased = purchasesSet.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
			//2. take stored purchase items with same names and STATE_WAITING_FOR_BILLING_RESPONSE state
			val dbMatches = historyManager.getPurchasesByInAppNames(purchased.map{ it.sku })
					.filter { it.state == PurchaseFlowState.STATE_WAITING_FOR_BILLING_RESPONSE.id }
					.associateBy({ it.inapp_name })
			//3. FORK (processed and partially processed)
			val purchasesFound = purchased.partition { dbMatches.containsKey(it.sku) }.first
			//iteratively update db records
			purchasesFound.map { p ->
				val rec = dbMatches[p.sku]
				rec?.purchase_token = p.purchaseToken
				rec?.acknowledged = p.isAcknowledged
				rec?.state = PurchaseFlowState.STATE_WAITING_FOR_BACKEND_VERIFICATION_START.id
				rec?.let { historyManager.updatePurchaseItem(it) }
				rec
			}
			// The result is true whether or not any record matched.
			true
		}
		Log.e(tag, "verifyPurchasesLocally ended")

		return ret
	}

	protected suspend fun verifyPurchasesSync(): Boolean {
		Log.e(tag, "verifyPurchaseSync")
		val ret = withContext(Dispatchers.IO) {
			val r = verifyPurchasesVerifyResult()
			r
		}
		Log.e(tag, "verifyPurchaseSync ended")
		return ret
	}

	// just update db entries from backend side state
	protected suspend fun checkPurchasesState(): Boolean {
		Log.e(tag, "checkPurchasesState")
		val ret = withContext(Dispatchers.IO) {
			// Only records waiting for backend approval are checked, with one pack request per
			// record made synchronously on IO.
			val purchases = historyManager.getPurchasesByState(listOf(PurchaseFlowState.STATE_WAITING_FOR_BACKEND_APPROVE.id))
			Log.e(tag, "checkPurchasesState found ${purchases.size} items to processs")
			purchases.forEach {
				try {
					val response = networkExecutor.execRequestSync(RtMarketPackRequest(it.pack_id))
					if (response != null && response.isSuccess()) {
						// Only the first returned pack whose id equals the record's pack_id
						// counts. If it is not marked purchased, the record keeps its state and is
						// checked again on the next run.
						response.packs?.filter { pack -> pack.id == it.pack_id }?.firstOrNull()?.let { pack ->
							if (pack.purchased == true) {
								// When the backend gives no TTL, it is stored as 0.
								it.purchase_ttl = pack.purchaseTtl ?: 0L
								it.verified = true
								it.approved = true
								it.state = PurchaseFlowState.STATE_WAITING_FOR_ACKNOWLEDGE.id
								historyManager.updatePurchaseItem(it)
							}
						}
					}
				} catch (t: Exception) {
					Log.e(tag, t.message ?: "")
				}
			}
			true
		}
		Log.e(tag, "checkPurchasesState ended")
		return ret
	}

	//finishing purchase flow - consume or acknowledge purchase and sending event
	internal suspend fun grantEntitlement() {
		Log.e(tag, "grantEntitlement")
		withContext(Dispatchers.IO) {
			val purchases = historyManager.getPurchasesByState(listOf(PurchaseFlowState.STATE_WAITING_FOR_ACKNOWLEDGE.id))
			Log.e(tag, "grantEntitlement found ${purchases.size} items to processs")
			purchases.forEach {
				try {
					// "svod" is tested before "inapp", so an access_type that contains both is
					// treated as a subscription.
					if (it.access_type.contains("svod")) {
						//it's SUBS - need to ack
						acknowledgePurchaseSync(it)
					} else if (it.access_type.contains("inapp")) {
						//it's INAPP - need to consume
						consumePurchaseSync(it)
					} else {
						//well, it's unreal - but handling
						it.state = PurchaseFlowState.STATE_DONE.id
						it.acknowledged = true
						historyManager.updatePurchaseItem(it)
						postEvent(PurchaseSuccessEvent(PurchaseItem(it.inapp_name, PurchaseItemType.ANY, it.offer_id, it.pack_id)))
					}
				} catch (t: Exception) {
					Log.e(tag, t.message ?: "")
				}
			}
		}
		Log.e(tag, "grantEntitlement ended")
	}

	/**
	 * The four stages must run in this order, because each one picks up the records left in the
	 * state the one before it set. The second value of the returned pair is always null.
	 */
	suspend fun handlePurchasesSync(purchasesSet: Set<Purchase>): Pair<Int, Purchase?> {
		Log.e(tag, "handlePurchasesSync")
		verifyPurchasesLocally(purchasesSet)
		verifyPurchasesSync()
		checkPurchasesState()
		grantEntitlement()
		val ret = withContext(Dispatchers.IO) {
			handlePurchasesCount()
		}
		Log.e(tag, "handlePurchasesSync scope end")
		Log.e(tag, "handlePurchasesSync end")
		return Pair(ret, null)
	}

	/* PURCHASE FLOW */
	internal suspend fun queryPurchasesInnerSync(): Set<Purchase> {
		Log.e(tag, "queryPurchasesInnerSync")
		// Both queries run on the Main dispatcher. With a null billing client, the result is an
		// empty set.
		val ret = withContext(Dispatchers.Main) {
			// Using a HashSet drops a purchase that appears in both the INAPP and SUBS results,
			// based on Purchase equality.
			val cumulative = HashSet<Purchase>()

			val billingClient =  getBillingClient()

			val inApp = billingClient?.queryPurchases(BillingClient.SkuType.INAPP)

			Log.e(tag, "queryPurchasesSync INAPP results: ${inApp?.purchasesList?.size}")
			inApp?.purchasesList?.let { cumulative.addAll(it) }

			if (isSubscriptionAvailable()) {
				//SUBS purchases results
				val billingClient = getBillingClient()
				val subs = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)
				subs?.purchasesList?.let { cumulative.addAll(it) }
				Log.e(tag, "queryPurchasesSync SUBS results: ${subs?.purchasesList?.size}")
			}

			cumulative
		}

		return ret
	}

	//collects billing history and current purchases for the check
	suspend fun queryPurchasesHistorySync(): Boolean {
		Log.e(tag, "queryPurchasesHistorySync called")
		// Each billing history record and each current purchase adds one (sku, purchaseTime)
		// entry. Nothing is removed, so a purchase found in both sources gives two entries.
		val checkupList = ArrayList<PurchaseHistoryEntry>()
		val billingEntries = queryPurchasesHistoryInnerSync()

		billingEntries.forEach { record ->
			val list = ArrayList<PurchaseHistoryEntry>()
			list.add(PurchaseHistoryEntry(record.sku, record.purchaseTime))
			checkupList.addAll(list)
		}

		val entries = queryPurchasesInnerSync()

		entries.forEach { record ->
			val list = ArrayList<PurchaseHistoryEntry>()
			list.add(PurchaseHistoryEntry(record.sku, record.purchaseTime))
			checkupList.addAll(list)
		}

		val ret = withContext(Dispatchers.IO) {
			return@withContext queryPurchasesHistoryCheck(checkupList)
		}

		return ret
	}

	//get inapp and subs purchase history records from google play billing client
	internal suspend fun queryPurchasesHistoryInnerSync(): Set<PurchaseHistoryRecord> {
		Log.e(tag, "queryPurchasesHistoryInnerSync")
		// Unlike the current-purchase query, the history queries run on the IO dispatcher.
		val ret = withContext(Dispatchers.IO) {
			val cumulative = HashSet<PurchaseHistoryRecord>()

			val historyInApp = getBillingClient()?.queryPurchaseHistory(BillingClient.SkuType.INAPP)

			Log.e(tag, "queryPurchasesHistoryInnerSync INAPP results: ${historyInApp?.purchaseHistoryRecordList?.size}")
			historyInApp?.purchaseHistoryRecordList?.let { cumulative.addAll(it) }

			if (isSubscriptionAvailable()) {
				//SUBS purchases results
				val historySubs = getBillingClient()?.queryPurchaseHistory(BillingClient.SkuType.SUBS)


				historySubs?.purchaseHistoryRecordList?.let { cumulative.addAll(it) }
				Log.e(tag, "queryPurchasesHistoryInnerSync SUBS results: ${historySubs?.purchaseHistoryRecordList?.size}")
			}

			cumulative
		}
		return ret
	}

	internal suspend fun queryItemSync(purchaseItem: PurchaseItem): SkuDetailsResult? {
		Log.e(tag, "queryItemSync")
		val skuList = ArrayList<String>()
		skuList.add(purchaseItem.itemId)
		val params = SkuDetailsParams.newBuilder()
		params.setSkusList(skuList)
		// SkuType.SUB - subscriptions, SkuType.INAPP - inapp
		if (PurchaseItemType.INAPP == purchaseItem.type) {
			params.setType(BillingClient.SkuType.INAPP)
		} else {
			params.setType(BillingClient.SkuType.SUBS)
		}
		val ret = withContext(Dispatchers.IO) {
			getBillingClient()?.querySkuDetails(params.build())
		}

		return ret
	}

	internal suspend fun purchaseItemSync(purchaseItem: PurchaseItem, skuDetails: SkuDetails): BillingResult? {
		Log.e(tag, "purchaseItemSync")
		val ret = withContext(Dispatchers.IO) {
			// The record is stored before the billing flow starts. If the insert fails, a local
			// ERROR result with the database error text is returned and the flow is never
			// launched.
			val r = historyManager.addNewPurchaseItem(purchaseItem)
			r
		}

		if (!ret) {
			return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR)
					.setDebugMessage(context.getString(R.string.purchase_db_error)).build()
		} else {
			val purchaseParams = BillingFlowParams.newBuilder()
					.setSkuDetails(skuDetails)
					.setObfuscatedAccountId(auth.user?.userId!!.toString())
					.build()

			// launchBillingFlow is called on the Main dispatcher because the flow shows UI.
			val ret = withContext(Dispatchers.Main) {
				val r = launchBillingFlow(purchaseParams)
				r
			}

			return ret
		}
	}

	/* CONSUME FLOW */
	internal suspend fun consumePurchaseSync(purchaseRecord: PurchaseRecord) {
		Log.e(tag, "consumePurchaseSync")
		val consumeParams = ConsumeParams.newBuilder()
				.setPurchaseToken(purchaseRecord.purchase_token)
				.build()
		val result = withContext(Dispatchers.IO) {
			getBillingClient()?.consumePurchase(consumeParams)
		}
		Log.d(tag, "consumePurchaseSync response is $result with message ${result?.billingResult?.debugMessage}")
		// The consume counts as failed when there is no billing client (null result), no
		// billingResult, or any response code other than OK. That path posts an error and calls
		// consumePurchaseHeld instead of consumePurchaseDone.
		if (result == null || result.billingResult == null || result.billingResult!!.responseCode != BillingClient.BillingResponseCode.OK) {
			postEvent(PurchaseErrorEvent(PurchaseItem(purchaseRecord.inapp_name, PurchaseItemType.ANY, purchaseRecord.offer_id, purchaseRecord.pack_id), "error on consumePurchaseSync"))
			withContext(Dispatchers.IO) {
				consumePurchaseHeld(purchaseRecord)
			}
			return
		}
		postEvent(PurchaseSuccessEvent(PurchaseItem(purchaseRecord.inapp_name, PurchaseItemType.ANY, purchaseRecord.offer_id, purchaseRecord.pack_id)))
		withContext(Dispatchers.IO) {
			consumePurchaseDone(purchaseRecord)
		}
	}

	/* ACKNOWLEDGE FLOW */
	internal suspend fun acknowledgePurchaseSync(purchaseRecord: PurchaseRecord) {
		Log.e(tag, "acknowledgePurchaseSync")
		purchaseRecord.acknowledged
		Log.e(tag, "acknowledgePurchaseSync - purchase acknowledged already - finalizing")
		// This step posts success and then marks the record STATE_DONE and acknowledged in the
		// database. No billing-client request is made here.
		postEvent(PurchaseSuccessEvent(PurchaseItem(purchaseRecord.inapp_name, PurchaseItemType.ANY, purchaseRecord.offer_id, purchaseRecord.pack_id)))
		withContext(Dispatchers.IO) {
			purchaseRecord.state = PurchaseFlowState.STATE_DONE.id
			purchaseRecord.acknowledged = true
			historyManager.updatePurchaseItem(purchaseRecord)
		}
	}

	//-------- suspending complex services with scopes


	internal suspend fun checkUnidentifiedPurchaseListSync(purchases: List<Purchase>): String? {
		Log.e(tag, "checkUnidentifiedPurchaseListSync")
		val ret = withContext(Dispatchers.Default) {
			// An empty list returns null with no network request.
			if (purchases.isEmpty()) {
				null
			} else {
				val checkupList = ArrayList<Pair<String, String>>()
				// Each purchase is sent to the backend as a (sku, purchaseToken) pair.
				purchases.forEach { check -> checkupList.add(Pair(check.sku, check.purchaseToken))
				}
				val packs = networkExecutor.execRequestSync(RtMarketInAppRestoreRequest(checkupList))
				// A null response gives a null result, and so does an account check that reports
				// nothing.
				packs?.getAnotherAccInfo()
			}
		}
		return ret
	}

	suspend fun queryAndPurchaseSync(purchaseItem: PurchaseItem): Boolean {
		Log.e(tag, "queryAndPurchaseSync")
		val skuDetailsResult = queryItemSync(purchaseItem)
		val skuDetailList = skuDetailsResult?.skuDetailsList
		val result = skuDetailsResult?.billingResult
		// A billing failure reports the client's debug message, or a generic error text if there
		// is none.
		if (skuDetailsResult == null || result == null || result.responseCode != BillingClient.BillingResponseCode.OK) {
			val err = skuDetailsResult?.billingResult?.debugMessage ?: context.getString(R.string.purchase_smth_went_wrong)
			this.postEvent(PurchaseErrorEvent(purchaseItem, err))
			return false
		} else if (skuDetailList == null || skuDetailList.size == 0) {
			val err = context.getString(R.string.purchase_no_sku)
			this.postEvent(PurchaseErrorEvent(purchaseItem, err))
			return false
		} else {
			// Only the first returned SkuDetails is used. True here means only that the billing
			// flow launch returned OK.
			val result = purchaseItemSync(purchaseItem, skuDetailList[0])

			if (result == null) {
				val err = context.getString(R.string.purchase_smth_went_wrong)
				this.postEvent(PurchaseErrorEvent(purchaseItem, err))
				return false
			} else if (result.responseCode != BillingClient.BillingResponseCode.OK) {
				val err = result.debugMessage
				this.postEvent(PurchaseErrorEvent(purchaseItem, err))
				return false
			}
			return true
		}
	}

	/**
	 * This is the reverse of the match in verifyPurchasesLocally, and records in any state count.
	 * For example, with purchased A and B and a stored record only for A, the result is [B].
	 */
	internal suspend fun filterForUnidentifiedLocally(purchasesSet: Set<Purchase>): List<Purchase> {
		Log.e(tag, "filterForUnidentifiedLocally")
		val ret = withContext(Dispatchers.IO) {
			//1. take purchases in puchased state
			val purchased = purchasesSet.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
			//2. take stored purchase items with same names
			val dbMatches = historyManager.getPurchasesByInAppNames(purchased.map{ it.sku })
					.associateBy({ it.inapp_name })
			//3. keep purchases without a stored record
			val purchasesUnidentified = purchased.partition { dbMatches.containsKey(it.sku) }.second
			purchasesUnidentified
		}
		Log.e(tag, "filterForUnidentifiedLocally ended")
		return ret
	}
}
