/*
 * Registers the Koin definitions for the choose-payment-variant screen. The screen's router is
 * taken from the shared Router binding. The view model is built from that router, the payment
 * methods repository, the subscription payment tracker and a SavedStateHandle.
 */
package ru.renritec.app.di.koin.choosePaymentVariant

import androidx.lifecycle.SavedStateHandle
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.tv.feature.choose.payment.variant.ChoosePaymentVariantRouter
import ru.renritec.tv.feature.choose.payment.variant.ChoosePaymentVariantViewModel
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

/**
 * Koin module for "Choose payment variant" screen.
 */
val choosePaymentVariantModule = module {

    single<ChoosePaymentVariantRouter> {
        // The cast throws ClassCastException when this is resolved if the bound Router does not
        // also implement ChoosePaymentVariantRouter.
        get<Router>() as ChoosePaymentVariantRouter
    }

    // As a factory, every request creates a new view model, while the router it receives stays a
    // single shared instance.
    factory<ChoosePaymentVariantViewModel> {
        ChoosePaymentVariantViewModel(
            get<ChoosePaymentVariantRouter>(),
            get<PaymentMethodsRepository>(),
            get<SubscriptionPaymentEventTracker>(),
            get<SavedStateHandle>()
        )
    }
}
