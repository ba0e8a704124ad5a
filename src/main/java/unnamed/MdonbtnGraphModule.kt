package unnamed

import analytics.Tracker
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.createDonateFeature

/**
 * The phone description's donate button (part mdonate, session 54): the description's action buttons row
 * (tvprogramGraphModule) and the controller's features (mdescGraphModule) hold it. It asks the host for the author's
 * donation links and opens the first in the browser; its tap reports through the app's analytics.
 */
val mdonbtnGraphModule = module {
    single {
        createDonateFeature(
            IntentLinkRouter(androidApplication()), get(), get(),
            Tracker(Tracker.EventTracker(get()), Tracker.AnalyticsManager(get(), get(), get())),
        )
    }
}
