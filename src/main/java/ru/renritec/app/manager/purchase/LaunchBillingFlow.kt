/*
 * Opens the billing flow on activityRef's activity; null without a billing client, otherwise
 * activityRef and its activity must be set.
 */
package ru.renritec.app.manager.purchase

import android.app.Activity

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult

internal suspend fun PurchaseManagerBase.launchBillingFlow(
    flowParams: BillingFlowParams
): BillingResult? = getBillingClient()?.launchBillingFlow(activityRef!!.get()!!, flowParams)
