package ru.renritec.app.manager.purchase.event

/** The user cancelled the billing flow. */
class PurchaseCanceledEvent : PurchaseEvent()
