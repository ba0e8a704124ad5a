package ru.renritec.app.manager.purchase.event

/** What the purchase manager posts on its event bus. */
open class PurchaseEvent
