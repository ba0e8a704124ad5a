package ru.renritec.app.manager.purchase

import android.app.Activity

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult

/**
 * Throws if activityRef or its activity is null; null result without billingClient.
 */
private suspend fun PurchaseManagerBase.launchBillingFlow(
    flowParams: BillingFlowParams
): BillingResult? = billingClient?.launchBillingFlow(activityRef!!.get()!!, flowParams)
