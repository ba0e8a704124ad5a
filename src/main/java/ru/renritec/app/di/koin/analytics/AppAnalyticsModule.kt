package ru.renritec.app.di.koin.analytics

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import ru.renritec.analytics.old.core.manager.AnalyticsManagerImpl
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.platforms.IChangeDeviceIdListener
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.AnalyticsProviderImpl
import ru.renritec.app.manager.analytics.analyticsPlatforms.TvAppYandexAppMetricaPlatform
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubecore.analytics.BottomNavBarEventsHandler
import ru.renritec.rutubecore.analytics.auth.AuthEventLogger
import ru.renritec.rutubecore.analytics.auth.AuthEventLoggerImpl
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.manager.analytics.DeviceIdProvider
import ru.renritec.rutubecore.manager.analytics.search.SearchAnalyticsTracker
import ru.renritec.rutubecore.manager.analytics.search.StubSearchAnalyticsTracker

val appAnalyticsModule: Module = module {
    single {
        // One instance serves all three types, so IChangeDeviceIdListener callers reach the same
        // manager AnalyticsProviderImpl gets as IAnalyticsManager. Only the AppMetrica platform is
        // registered.
        AnalyticsManagerImpl(
            setOf(TvAppYandexAppMetricaPlatform()),
            get<IInstallUUIDProvider>(),
            get<PageLoadIdHolder>(),
            // The debug panel's analytics log (the events logger RtModule binds), when the start binds one.
            getOrNull<ru.renritec.analytics.old.core.manager.AnalyticsEventsLogger>(),
        )
    } binds arrayOf(
        AnalyticsManagerImpl::class,
        IAnalyticsManager::class,
        IChangeDeviceIdListener::class,
    )
    single {
        // Shared single: AnalyticsProvider and DeviceIdProvider lookups return this same instance.
        AnalyticsProviderImpl(
            analyticsManager = get<IAnalyticsManager>(),
            authorizationManager = get<AuthorizationManager>(),
            context = get<Context>(),
            pageLoadIdHolder = get<PageLoadIdHolder>(),
        )
    } binds arrayOf(
        AnalyticsProviderImpl::class,
        AnalyticsProvider::class,
        DeviceIdProvider::class
    )
    // Every IMainAppAnalyticsLogger request gets STUB rather than a built logger.
    single<IMainAppAnalyticsLogger> { IMainAppAnalyticsLogger.STUB }
    // The root presenter's login-click event, over the analytics manager above.
    single<AuthEventLogger> { AuthEventLoggerImpl(get()) }
    // The root presenter's search-icon tracker (the first commit's stub) and the main screen's bottom bar handler (the
    // app module's), which its tab clicks and the search tab ask for.
    single<SearchAnalyticsTracker> { StubSearchAnalyticsTracker() }
    single<BottomNavBarEventsHandler> { ru.renritec.app.di.AppModule().provideBottomNavBarAnalytics() }
}
