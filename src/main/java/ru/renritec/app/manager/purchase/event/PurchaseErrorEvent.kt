package ru.renritec.app.manager.purchase.event

import ru.renritec.app.manager.purchase.PurchaseItem

/** A purchase failed; item is null when the failure concerns no single item. */
open class PurchaseErrorEvent(val item: PurchaseItem?, val error: String?) : PurchaseEvent() {
    constructor(error: String?) : this(null, error)
}
