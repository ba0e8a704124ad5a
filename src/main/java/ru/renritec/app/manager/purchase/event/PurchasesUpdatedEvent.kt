package ru.renritec.app.manager.purchase.event

import com.android.billingclient.api.Purchase

/** The store reported new or changed purchases. */
class PurchasesUpdatedEvent(val purchases: Set<Purchase>) : PurchaseEvent()
