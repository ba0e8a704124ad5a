package ru.renritec.app.manager.purchase.tasks.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.renritec.app.manager.purchase.PurchaseManager

/**
 * One unit of billing work in the PurchaseManager's queue. execute() starts the work on the
 * task's own scope; the task releases the manager's lock when it is done.
 */
abstract class PurchaseTask(val purchaseManager: PurchaseManager) {

    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    abstract fun execute()
}
