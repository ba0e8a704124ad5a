package ru.renritec.app.manager.purchase.event

import ru.renritec.app.manager.purchase.PurchaseItem

/** The item was bought and granted. */
class PurchaseSuccessEvent(val item: PurchaseItem) : PurchaseEvent()
