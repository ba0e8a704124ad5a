/*
 * Sets the manager's purchase history state to waiting for a billing response; it runs on the
 * manager's executor after a user cancel, and ids 0 and 1 do the same.
 */
package ru.renritec.app.manager.purchase

class WaitingStateRunnable(private val id: Int, private val manager: PurchaseManager): Runnable {

    override fun run() {
        when (id) {
            0 -> {
                manager.historyManager.setState(PurchaseFlowState.STATE_WAITING_FOR_BILLING_RESPONSE.id)
            }
            1 -> {
                manager.historyManager.setState(PurchaseFlowState.STATE_WAITING_FOR_BILLING_RESPONSE.id)
            }
            else -> throw NullPointerException()
        }
    }
}
