package unnamed

import kotlinx.collections.immutable.persistentListOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.report.ReportAnalyticsManager
import ru.renritec.app.manager.analytics.report.ReportEventTrackerImpl
import ru.renritec.app.ui.Router
import ru.renritec.common.debugpanel.core.DebugPanelViewModel
import ru.renritec.common.debugpanel.core.features.designsystem.gallerycomponents.DebugPanelGalleryComponents
import ru.renritec.feedbackform.tv.analytics.ReportEventTracker
import ru.renritec.feedbackform.tv.analytics.ReportEventsHandler
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

/** What the TV debug panel (Router.toDebugPanel) and complaint form (Router.toComplaint) resolve that no other module of the start binds. */
val debugPanelGraphModule = module {
    // The panel's view model over the TV Router, as the first commit's debugPanelModule builds it; of its three pages only
    // the design-system gallery has a file (DebugPanelEnvironment and DebugPanelSpeechRecognition have none, so that module stays out).
    viewModel { DebugPanelViewModel(router = get<Router>(), features = persistentListOf(DebugPanelGalleryComponents(), ru.renritec.common.debugpanel.core.features.analytics.DebugPanelAnalytics(get()),
        // The remote config page over the start's RemoteConfig and the TV remote config's String configs (its list with
        // the toggles, in TvRemoteConfig).
        ru.renritec.common.debugpanel.core.features.remoteconfig.DebugPanelRemoteConfigs(get(), ru.renritec.multiplatform.shared.featuretoggle.tv.ConfigData.entries + ru.renritec.multiplatform.shared.featuretoggle.core.CoreConfigData.entries),
        // The chucker page over the start's Chucker (chuckerGraphModule), whose implementation holds the toggles it shows.
        ru.renritec.common.debugpanel.core.features.chucker.DebugPanelChucker(get<ru.renritec.chucker.Chucker>() as ru.renritec.chucker.ChuckerImpl))) }
    // The complaint API's host without its scheme, as RtModule binds it (the app config's host, which BaseAppConfig makes
    // from the host provider's legacy host); taken from the host provider when the form first asks.
    single<String>(named("HOST")) { get<RenritecHostProvider>().let { it.toLegacyHostUrl(it.renritecHost) } }
    // The platform the complaint is sent from, as RtModule binds it: the flavour's platform type.
    single<String>(named("PLATFORM")) { ru.renritec.app.config.FlavourConfigImpl.platformType }
    // The complaint form's screen events, as the app's EventTrackerModule binds them.
    factory { ReportEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind ReportEventTracker::class
    // The complaint form's send results, as EventTrackerModule binds them.
    single { ReportAnalyticsManager(get<AnalyticsProvider>()) } bind ReportEventsHandler::class
}
