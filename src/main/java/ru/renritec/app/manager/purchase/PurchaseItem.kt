package ru.renritec.app.manager.purchase

/**
 * The product a purchase is made for: its store id, its type, and the offer and pack it belongs
 * to.
 */
class PurchaseItem(
    val itemId: String,
    val type: PurchaseItemType,
    val offerId: Long,
    val packId: Long,
)
