package unnamed

import org.koin.dsl.module
import ru.renritec.rutubecore.analytics.appBar.AppBarAnalyticsTracker

/** The phone tabs screen's app bar tracker, which the start did not bind. */
val notifGraphModule = module {
    single<AppBarAnalyticsTracker> { AppBarAnalyticsTrackerStandIn() }
}

// Stand-in for the analytics service: the tree has no implementation of the app bar's tracker, so its
// profile and notifications clicks are sent nowhere.
class AppBarAnalyticsTrackerStandIn : AppBarAnalyticsTracker {
    override fun onProfileClick() {}
    override fun onNotificationsClick() {}
}
