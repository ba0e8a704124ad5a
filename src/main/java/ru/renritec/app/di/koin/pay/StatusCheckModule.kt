/*
 * Registers the Koin definitions for the payment status-check screen. The app-wide Router is
 * exposed under the StatusCheckRouter type, and every request for StatusCheckViewModel builds a
 * new instance. That instance pulls its collaborators, the router included, from the container at
 * the moment it is created.
 */
package ru.renritec.app.di.koin.pay

import androidx.lifecycle.SavedStateHandle
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager.PaidSubscriptionsController
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.payment.statuscheck.navigation.StatusCheckRouter
import ru.renritec.tv.feature.payment.statuscheck.presentation.StatusCheckViewModel

val statusCheckModule = module {
    // This compiles only because Router is a subtype of StatusCheckRouter, and single keeps the
    // first result, so all callers share it.
    single<StatusCheckRouter> { get<Router>() }
    // Each resolution yields a new ViewModel, and it throws if no SavedStateHandle can be resolved
    // where it is requested.
    factory {
        StatusCheckViewModel(
            router = get<StatusCheckRouter>(),
            paidSubscriptionsRepository = get<PaidSubscriptionsRepository>(),
            resourceProvider = get<ResourcesProvider>(),
            popupNotificationManager = get<PopupNotificationManager>(),
            paidSubscriptionsController = get<PaidSubscriptionsController>(),
            subscriptionPaymentEventTracker = get<SubscriptionPaymentEventTracker>(),
            savedStateHandler = get<SavedStateHandle>(),
        )
    }
}
