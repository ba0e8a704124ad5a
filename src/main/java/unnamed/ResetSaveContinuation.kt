/*
 * Clears the pending logged event, then dismisses all resources using needClosePlayer. The cast
 * throws if the resources are not DismissibleResources.
 */
package unnamed

class ResetSaveContinuation(
    private val paymentViewModel: PaymentViewModel,
) {
    suspend operator fun invoke() {
        val vm = paymentViewModel;
        vm.eventLogger.pendingEvent = null;
        (vm.resources as DismissibleResources).dismissAll(vm.needClosePlayer)
    }
}
