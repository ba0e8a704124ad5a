package ru.renritec.app.di.koin.paidsubscriptions

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.renritec.app.manager.analytics.paidsubscriptions.PaidSubscriptionsAnalyticsManager
import ru.renritec.tv.feature.paidsubscriptions.analytics.PaidSubscriptionsEventsHandler
import ru.renritec.tv.feature.paidsubscriptions.presentation.PaidSubscriptionsViewModel

/**
 * The TV paid subscriptions screen (written from its view model's constructor: no file declared it).
 * Its router is the TV Router, bound by the navigation module.
 */
internal val paidSubscriptionsModule = module {
    single<PaidSubscriptionsEventsHandler> { PaidSubscriptionsAnalyticsManager(get()) }
    viewModelOf(::PaidSubscriptionsViewModel)
}
