/*
 * Wires the subscription payment screen: the app Router serves as its SubscriptionPaymentRouter,
 * and the view model gets its constructor arguments from Koin.
 */
package ru.renritec.app.di.koin.subscription.payment

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.tv.feature.subscription.payment.SubscriptionPaymentRouter
import ru.renritec.tv.feature.subscription.payment.SubscriptionPaymentViewModel

internal val subcriptionPaymentModule = module {
    single<SubscriptionPaymentRouter> {
        // As a single, the cast Router is resolved once and reused on later lookups.
        get<Router>() as SubscriptionPaymentRouter
    }
    viewModelOf(::SubscriptionPaymentViewModel)
}
