/*
 * Builds the acknowledge parameters and sends them through the billing client; gives null, without
 * building them, when getBillingClient() returns no client.
 */
package ru.renritec.app.manager.purchase

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase

private suspend fun PurchaseManagerBase.acknowledgePurchaseCall(
    acknowledgePurchaseParams: AcknowledgePurchaseParams.Builder
): BillingResult? = getBillingClient()?.acknowledgePurchase(acknowledgePurchaseParams.build())
