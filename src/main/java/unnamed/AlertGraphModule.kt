package unnamed

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.app.ui.fragment.showcase.analytics.ShowcaseEventTracker
import ru.renritec.app.ui.fragment.showcase.analytics.ShowcaseEventTrackerImpl
import ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymentEventTrackerImpl
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

/** What the TV full-screen alert (AlertFragment) resolves beyond the start's graph. */
val alertGraphModule = module {
    // The first commit's alert module: the alert's view model and the watch history data source it clears.
    includes(ru.renritec.app.di.koin.alert.alertModule)
    // The payment tracker the view model reports card deletion to, as eventTrackerModule binds it (that module stays out).
    factory { SubscriptionPaymentEventTrackerImpl(get()) } bind SubscriptionPaymentEventTracker::class
    // The home showcase's tracker, as eventTrackerModule binds it: the showcase view model reports its shown content
    // when it resumes under a closed alert.
    single { ShowcaseEventTrackerImpl(get(), get(), get()) } bind ShowcaseEventTracker::class
}
