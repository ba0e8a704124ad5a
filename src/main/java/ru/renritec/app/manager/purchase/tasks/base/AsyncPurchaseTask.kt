package ru.renritec.app.manager.purchase.tasks.base

import ru.renritec.app.manager.purchase.PurchaseManager

/**
 * Work from the PurchaseManager's async queue: execute() runs on the caller's thread and holds
 * no lock.
 */
abstract class AsyncPurchaseTask(val purchaseManager: PurchaseManager) {

    abstract fun execute()
}
