/*
 * Hands a FlowEventDispatcher tagged 10 for this view model to the SBP finish flow's runner.
 */
package unnamed

suspend fun SbpPaymentViewModel.scheduleWork() {
    var coroutine = (paymentFlow as SbpPaymentFlow).finishFlow.runner
    val dispatchLambda = FlowEventDispatcher(this, 10.toByte())
    coroutine.execute(dispatchLambda)
}
