/*
 * Sends each bus payment event to the view as PaymentEventAction.
 */
package unnamed

suspend fun PromocodeScreenPresenter.paymentEventContinuation() {
    (redeemer as PromoCodeRedeemer).eventBus.paymentEvents.collect {
        viewState.sendAction(PaymentEventAction(it))
    }
}
