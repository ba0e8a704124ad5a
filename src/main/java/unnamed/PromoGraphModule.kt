package unnamed

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import pushdisabledui.PushDisabledViewModel
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import startscreenanalytics.StartScreenAnalytics

/** What the phone start screen and the push-disabled dialog (part promo) resolve that the started graph does not bind. */
val promoGraphModule = module {
    // The start screen's show events: the start's analytics manager and the app's (Firebase/AppMetrica) one.
    factory { StartScreenAnalytics(get<IAnalyticsManager>(), get<AnalyticsManager>()) }
    // The push-disabled dialog's view model: its buttons go through the phone root's router.
    viewModel { PushDisabledViewModel(get()) }
}
