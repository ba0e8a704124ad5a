// Stand-in for Google Play Billing (com.android.billingclient:billing), which Maven Central does not serve.
// There is no store here: the client never connects and every call answers BILLING_UNAVAILABLE, so
// nothing is ever paid for.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {
    class Builder internal constructor() {
        private var responseCode = BillingClient.BillingResponseCode.ERROR
        private var debugMessage = ""
        fun setResponseCode(responseCode: Int): Builder = apply { this.responseCode = responseCode }
        fun setDebugMessage(debugMessage: String): Builder = apply { this.debugMessage = debugMessage }
        fun build(): BillingResult = BillingResult(responseCode, debugMessage)
    }

    override fun toString(): String = "Response Code: $responseCode, Debug Message: $debugMessage"

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        internal fun unavailable(): BillingResult = newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
            .setDebugMessage("Billing service unavailable on device.")
            .build()
    }
}

/**
 * Built here from its fields, whereas the library builds a Purchase from the store's purchase JSON
 * and its signature.
 */
class Purchase(
    val purchaseToken: String,
    val sku: String,
    val orderId: String?,
    val purchaseTime: Long,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?) {
        val responseCode: Int get() = billingResult.responseCode
    }
}

class PurchaseHistoryRecord(val purchaseToken: String, val sku: String, val purchaseTime: Long)

class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

class SkuDetailsResult(val billingResult: BillingResult?, val skuDetailsList: List<SkuDetails>?)

class ConsumeResult(val billingResult: BillingResult?, val purchaseToken: String?)

class SkuDetailsParams private constructor(val skuType: String?, val skusList: List<String>) {
    class Builder internal constructor() {
        private var type: String? = null
        private var skus: List<String> = emptyList()
        fun setSkusList(skusList: List<String>): Builder = apply { skus = ArrayList(skusList) }
        fun setType(type: String): Builder = apply { this.type = type }
        fun build(): SkuDetailsParams = SkuDetailsParams(type, skus)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?, val obfuscatedAccountId: String?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        private var accountId: String? = null
        fun setSkuDetails(skuDetails: SkuDetails): Builder = apply { this.skuDetails = skuDetails }
        fun setObfuscatedAccountId(accountId: String): Builder = apply { this.accountId = accountId }
        fun build(): BillingFlowParams = BillingFlowParams(skuDetails, accountId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String?) {
    class Builder internal constructor() {
        private var token: String? = null
        fun setPurchaseToken(purchaseToken: String): Builder = apply { token = purchaseToken }
        fun build(): ConsumeParams = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String?) {
    class Builder internal constructor() {
        private var token: String? = null
        fun setPurchaseToken(purchaseToken: String): Builder = apply { token = purchaseToken }
        fun build(): AcknowledgePurchaseParams = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

/** No store to reach: the client never becomes ready. */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object FeatureType {
        const val SUBSCRIPTIONS = "subscriptions"
        const val SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }
        fun enablePendingPurchases(): Builder = this
        /**
         * Builds with no checks, whereas the library's build() throws IllegalArgumentException
         * when no purchases listener was set or enablePendingPurchases() was not called, a call
         * that does nothing here.
         */
        fun build(): BillingClient = BillingClient(listener)
    }

    val isReady: Boolean
        get() = false

    fun startConnection(listener: BillingClientStateListener) {
        Handler(Looper.getMainLooper()).post { listener.onBillingSetupFinished(BillingResult.unavailable()) }
    }

    fun endConnection() {}

    /**
     * While not ready, the library answers such calls with SERVICE_DISCONNECTED, whereas this stub
     * answers BILLING_UNAVAILABLE, the same code its setup callback gets.
     */
    fun isFeatureSupported(feature: String): BillingResult = BillingResult.unavailable()

    fun queryPurchases(skuType: String): Purchase.PurchasesResult =
        Purchase.PurchasesResult(BillingResult.unavailable(), emptyList())

    /**
     * Calls the Kotlin function at once on the caller's thread, whereas the library takes a
     * SkuDetailsResponseListener of result and list and answers on the main thread.
     */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: (SkuDetailsResult) -> Unit) {
        listener(SkuDetailsResult(BillingResult.unavailable(), null))
    }

    /**
     * This stub never calls the purchases listener passed to the builder, whereas the library
     * reports each launched flow's outcome through it.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = BillingResult.unavailable()

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        listener.onConsumeResponse(BillingResult.unavailable(), params.purchaseToken.orEmpty())
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        listener.onAcknowledgePurchaseResponse(BillingResult.unavailable())
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}

// billing-ktx suspend forms

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = BillingResult.unavailable()

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(BillingResult.unavailable(), null)

suspend fun BillingClient.queryPurchaseHistory(skuType: String): PurchaseHistoryResult =
    PurchaseHistoryResult(BillingResult.unavailable(), null)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    SkuDetailsResult(BillingResult.unavailable(), null)
