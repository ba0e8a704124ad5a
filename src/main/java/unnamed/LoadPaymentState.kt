/*
 * Loads the payment, from the cache first and then from the repository, into the view model's
 * state with each text field cut to a length limit, then loads the payment details.
 */
package unnamed

private suspend fun QrPayViewModel.loadPaymentState() {
    val payment = repository.getCachedPayment(paymentId)
        ?: repository.loadPayment(paymentId)
        ?: run {
            updateState(currentState().copy(isLoading = false, hasError = true))
            // If neither source returns a payment, the error state is set and the detail load is
            // skipped.
            return
        }

    updateState(
        currentState().copy(
            shopName = truncateWithEllipsis(50, payment.shopName),
            serviceName = truncateWithEllipsis(164, payment.serviceName),
            description = truncateWithEllipsis(500, payment.description.trim()),
            paymentSource = truncateWithEllipsis(164, payment.paymentSource),
            paymentAdvantage = toAdvantageList(payment.advantages),
        )
    )

    loadPaymentDetails()
}
