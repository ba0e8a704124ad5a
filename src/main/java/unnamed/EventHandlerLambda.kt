package unnamed

class EventHandlerLambda(
    private val viewModel: QrPayViewModel,
) {
    suspend operator fun invoke(event: PaymentEvent) {
        when (event) {
            is PaymentDetailsEvent -> {
                val state = event.details.deeplink
                // A details event without a deeplink leaves the state unchanged.
                if (state != null) {
                    viewModel.updateState(viewModel.currentState().copy(isLoading = false, deeplink = state))
                }
            }

            is ErrorResult, is PaymentIdleEvent -> {
                ExpiredPaymentRoute.INSTANCE.path.also { path ->
                    viewModel.analytics.tracker.track(
                        AnalyticsEvent3(7, path),
                    )
                }
                // The expired state is written before finishFlow runs.
                viewModel.updateState(viewModel.currentState().copy(isLoading = false, expired = true))
                viewModel.finishFlow()
            }

            is PaySuccess -> {
                // finishFlow runs before navigation. The navigator is cast to MainNavigator2, so
                // any other navigator type throws here.
                viewModel.finishFlow()
                (viewModel.navigator as MainNavigator2).openSuccess(
                    viewModel.getSource(),
                    viewModel.sourceName,
                    viewModel.isDeeplink,
                    false,
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
