package ru.renritec.app.manager.purchase.event

/** The billing client has connected. */
class PurchaseConnectedEvent : PurchaseEvent()
