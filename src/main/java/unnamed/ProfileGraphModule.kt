package unnamed

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.app.manager.analytics.profile.ProfileAnalyticsManager
import ru.renritec.app.manager.analytics.profile.ProfileEventTrackerImpl
import ru.renritec.tv.feature.profile.analytics.ProfileEventTracker
import ru.renritec.tv.feature.profile.analytics.ProfileEventsHandler

/** What the TV profile screen's view model takes beyond profileModule, as the first commit's EventTrackerModule binds it. */
val profileGraphModule = module {
    // The profile's analytics events handler, one for every consumer.
    single { ProfileAnalyticsManager(get()) } bind ProfileEventsHandler::class
    // The profile's event tracker over the screen holder and the analytics manager.
    factory { ProfileEventTrackerImpl(get(), get()) } bind ProfileEventTracker::class
}
