package ru.renritec.app.manager.purchase.event

/** The billing client could not be set up or used; message says why. */
class PurchaseFailedEvent(val message: String) : PurchaseEvent()
