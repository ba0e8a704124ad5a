/*
 * Builds a Koin module for card payment. The app Router is exposed as CardPayRouter, and one
 * PaymentRepository is shared. A new PaymentManager carrying both shop ids is built on each
 * request. CardPayViewModel receives these together with resources, popup, analytics and
 * saved-state dependencies.
 */
package ru.renritec.app.di.koin.pay

import androidx.lifecycle.SavedStateHandle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.payment.domain.PaymentRepository
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.payment.pay.card.navigation.CardPayRouter
import ru.renritec.tv.feature.payment.pay.card.presentation.CardPayViewModel
import ru.renritec.tv.feature.payment.pay.domain.domain.PaymentManager

/**
 * shopId and shopIdDev are captured by the factory lambda below, so every PaymentManager from this
 * module gets the same pair.
 */
fun cardPayModule(shopId: String, shopIdDev: String): Module {
    return module {
        // The app router also serves as the card payment router.
        single { get<Router>() as CardPayRouter }
        // single keeps one PaymentRepository per Koin container, created on first request and
        // shared by every PaymentManager built here.
        single {
            PaymentRepository(
                networkClient = get<NetworkClient>(),
                hostProvider = get<RenritecHostProvider>()
            )
        }
        // factory builds a new PaymentManager on each resolution, so each view model instance
        // holds its own manager.
        factory {
            PaymentManager(
                shopId = shopId,
                shopIdDev = shopIdDev,
                repository = get<PaymentRepository>(),
                renritecHostProvider = get<RenritecHostProvider>()
            )
        }
        // The view model takes the PaymentManager as qrManager, and a SavedStateHandle must be
        // resolvable when the view model is created.
        viewModel {
            CardPayViewModel(
                router = get<CardPayRouter>(),
                qrManager = get<PaymentManager>(),
                resourceProvider = get<ResourcesProvider>(),
                popupNotificationManager = get<PopupNotificationManager>(),
                subscriptionPaymentEventTracker = get<SubscriptionPaymentEventTracker>(),
                savedStateHandler = get<SavedStateHandle>(),
            )
        }
    }
}
