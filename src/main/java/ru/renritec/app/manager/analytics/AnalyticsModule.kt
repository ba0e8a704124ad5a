/*
 * Builds a Koin module that binds each analytics interface to one lazily created singleton. Most
 * bindings pull a shared analytics tracker from the graph, and the caller's manager is registered
 * as an existing instance so every consumer receives that same object.
 */
package ru.renritec.app.manager.analytics

import analyticsevents.AnalyticsEvents
import analyticseventsimpl.AnalyticsEventsImpl
import unnamed.AnalyticsReporter
import analyticsreporterimpl.AnalyticsReporterImpl
import analyticssession.AnalyticsSession
import analyticssessionimpl.AnalyticsSessionImpl
import analyticsstore.AnalyticsStore
import analyticsstoreimpl.AnalyticsStoreImpl
import authanalytics.AuthAnalytics
import commentsloggerimpl.CommentsLoggerImpl
import groupanalyticsimpl.GroupAnalyticsImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import profileanalyticsimpl.ProfileAnalyticsImpl
import ru.renritec.app.manager.analytics.auth.AuthAnalyticsImpl
import ru.renritec.app.manager.analytics.search.SearchAnalyticsFactory
import ru.renritec.app.ui.fragment.search.analytics.SearchNewAnalyticsTracker
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.multiplatform.shared.video.comments.presentation.logger.CommentsLogger
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import useranalytics.GroupAnalytics
import useranalytics.ProfileAnalytics

fun analyticsModule(analyticsManager: MainAppAnalyticsManager): Module = module {
    single<CommentsLogger> {
        CommentsLoggerImpl(
            analyticsTracker = get(),
        )
    }
    single<AnalyticsEvents> { AnalyticsEventsImpl(analyticsTracker = get()) }
    single<AnalyticsReporter> { AnalyticsReporterImpl(analyticsTracker = get()) }

    single<AuthAnalytics> {
        AuthAnalyticsImpl(analyticsTracker = get())
    }

    single<GroupAnalytics> {
        GroupAnalyticsImpl(
            analyticsTracker = get(),
        )
    }

    single<ProfileAnalytics> {
        ProfileAnalyticsImpl(
            analyticsTracker = get(),
        )
    }

    // Exposes the already built manager passed into analyticsModule under its own type, so
    // resolving it never creates a second instance.
    single {
        analyticsManager
    }

    single<SearchNewAnalyticsTracker> {
        // The factory receives whatever single dependency the graph resolves for its parameter
        // type.
        SearchAnalyticsFactory.create(get())
    }
    single<AnalyticsStore> {
        AnalyticsStoreImpl(
            analyticsTracker = get()
        )
    }
    // User id and install UUID are read once, when the session singleton is first resolved, and
    // are not refreshed later. With no current user, the safe call yields null and toString()
    // turns it into the text "null".
    single<AnalyticsSession> {
        AnalyticsSessionImpl(
            appPreferences = get(),
            userId = get<AuthManager>().currentUser?.userId.toString(),
            installUUID = get<IInstallUUIDProvider>().provideInstallUUID(),
        )
    }
}
