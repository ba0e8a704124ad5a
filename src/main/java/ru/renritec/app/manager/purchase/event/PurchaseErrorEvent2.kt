package ru.renritec.app.manager.purchase.event

import ru.renritec.app.manager.purchase.PurchaseItem

/** A purchase of item failed with a message for the user. */
class PurchaseErrorEvent2(val item: PurchaseItem, val error: String?) : PurchaseEvent()
