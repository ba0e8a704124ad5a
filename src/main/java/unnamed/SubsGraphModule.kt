package unnamed

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.ui.fragment.subscriptions.analytics.SubscriptionsEventTracker
import ru.renritec.app.ui.fragment.subscriptions.analytics.SubscriptionsEventTrackerImpl
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

/** What the TV subscriptions tab's presenter injects and no module in the build binds. */
val subsGraphModule = module {
    // The screen's show tracker, as the first commit's eventTrackerModule builds it (that module stays out).
    factory { SubscriptionsEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind SubscriptionsEventTracker::class
}
