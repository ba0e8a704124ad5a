package ru.renritec.app.manager.purchase

/**
 * Ordered steps of a purchase flow, each with an integer id; the held state uses -1.
 */
enum class PurchaseFlowState(val id: Int) {
    STATE_HOLDED(-1),
    STATE_WAITING_FOR_BILLING_RESPONSE(0),
    STATE_WAITING_FOR_BACKEND_VERIFICATION_START(1),
    STATE_WAITING_FOR_BACKEND_APPROVE(2),
    STATE_WAITING_FOR_ACKNOWLEDGE(3),
    STATE_DONE(4);

    companion object {
        /**
         * Ids 1 to 3: the steps from the start of backend verification up to acknowledgement.
         */
        private val STATES_INTERIM: List<Int> = listOf(
            STATE_WAITING_FOR_BACKEND_VERIFICATION_START.id,
            STATE_WAITING_FOR_BACKEND_APPROVE.id,
            STATE_WAITING_FOR_ACKNOWLEDGE.id)

        fun getInterimStates() = STATES_INTERIM
    }

}
