package unnamed

/**
 * Suspending inline shortcut that loads payment details through the view model.
 */
internal suspend inline fun PaymentViewModel.suspendLoad() =
    loadPaymentDetails()
