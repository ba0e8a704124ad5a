package unnamed

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.renritec.main.feature.paidsubscriptions.presentation.analytics.SubscriptionsTracker
import ru.renritec.main.feature.paidsubscriptions.presentation.analytics.SubscriptionsTrackerImpl
import ru.renritec.main.feature.paidsubscriptions.presentation.popup.conditions.SubscriptionConditionsPopupViewModel

/** The phone's subscription conditions popup (what its view model injects and the start lacked). */
val mpaid2GraphModule = module {
    // The paid subscriptions' analytics (the popup's button click).
    factory<SubscriptionsTracker> { SubscriptionsTrackerImpl(get()) }
    // The conditions popup's view model.
    viewModelOf(::SubscriptionConditionsPopupViewModel)
}
