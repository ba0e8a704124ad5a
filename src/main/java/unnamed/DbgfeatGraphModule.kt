package unnamed

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.binds
import org.koin.dsl.module
import ru.renritec.analytics.old.core.manager.AnalyticsEventsLogger
import ru.renritec.common.debugpanel.core.features.analytics.DebugPanelAnalyticsLogger
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore

/** The debug panel's feature pages brought in (part dbgfeat): what they take that no other module of the start binds. */
val dbgfeatGraphModule = module {
    // The panel's analytics log, as the first commit's RtModule binds it: the old analytics manager's events logger and
    // a platform of the new analytics manager; it keeps its on/off switch in the app's preferences store.
    single { DebugPanelAnalyticsLogger({ PreferencesDataStore.create(androidApplication()) }, get()) } binds
        arrayOf(AnalyticsEventsLogger::class, ru.renritec.analytics.core.platforms.AnalyticsPlatform::class)
}
