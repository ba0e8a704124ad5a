/*
 * Registers a Koin factory that builds a new PhoneBindingViewModel on each request. The router and
 * start destination come from the parameters supplied when the view model is requested, and every
 * other dependency comes from the graph.
 */
package ru.renritec.dranevik.screen.phonebinding.tv

import org.koin.dsl.module
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.screen.phonebinding.api.tv.TvPhoneBindingDestinationRouter
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

val tvScreenPhoneBindingModule = module {
    // Callers must pass a TvPhoneBindingDestinationRouter and a StartDestination as parameters, or
    // resolving the two params.get() calls fails.
    factory { params ->
        PhoneBindingViewModel(
            loginHelper = get(),
            resourcesProvider = get(),
            ruPassApi = get(),
            router = params.get(),
            errorMessageResolver = get(),
            startDestination = params.get(),
            subscriptionPaymentEventTracker = get()
        )
    }
}
