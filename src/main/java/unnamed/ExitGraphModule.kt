package unnamed

import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * What the TV exit screen resolves (written from its view model's constructor and the first commit's modules): the
 * first commit's exitModule for the view model, and its two trackers as eventTrackerModule builds them (that module
 * stays out: most of its trackers are of screens not in the build).
 */
val exitGraphModule = module {
    // The exit screen's view model over the router, host, network client and auth manager, as the first commit binds it.
    includes(ru.renritec.app.di.koin.exit.exitModule)
    // The new-generation exit tracker, as eventTrackerModule binds it.
    factory {
        ru.renritec.app.ui.fragment.exit.analytics.ExitEventTrackerImpl(get(), get())
    } bind ru.renritec.app.ui.fragment.exit.analytics.ExitEventTracker::class
    // The old-generation exit tracker over the analytics provider, as eventTrackerModule builds it.
    factory { ru.renritec.app.ui.fragment.exit.analytics.ExitAnalyticsEventTracker(get()) }
}
