/*
 * Reacts to payment flow events. PaymentDetailsEvent does nothing. An error or idle event
 * navigates back and resets the screen state. PaySuccess opens the paid-status check. Both of
 * these cancel and drop the payment job.
 */
package unnamed

class PlaybackEventHandler(private val viewModel: PaymentViewModel) : suspend (PaymentFlowEvent) -> Unit {
    override suspend fun invoke(event: PaymentFlowEvent) {
        when (event) {
            is PaymentDetailsEvent -> {
            }
            is ErrorResult, is PaymentIdleEvent -> {
                val navigator = viewModel.navigator as PaymentNavigatorImpl
                navigator.router.execute(RouterCommand(7, Screens.create()))
                // This is a compare-and-set retry. If another writer changes the state between the
                // read and the write, the copy is rebuilt from the newer value, so that update is
                // not lost.
                do {
                    val oldState = viewModel.stateFlow.value as PaymentScreenState
                    val copy = PaymentScreenState.copyWithDefaults(oldState, false, null, null, false, false, true, 7)
                } while (!viewModel.stateFlow.compareAndSet(oldState, copy))
                // Cancelling through ?. lets this run safely when no job is stored. Clearing the
                // field afterwards keeps a finished job from being cancelled again later.
                val job = viewModel.paymentFlow
                job?.cancel()
                viewModel.paymentFlow = null
            }

            is PaySuccess -> {
                val router = viewModel.resources as CommunicationsViewModel
                val title = viewModel.getProductTitle()
                router.openPaidStatusCheck(title, viewModel.videoId, viewModel.isFromPlayer, false)
                val job = viewModel.paymentFlow
                job?.cancel()
                viewModel.paymentFlow = null
            }
            else -> {
                // This is reached by any event type not listed above.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
