/*
 * Registers ProfileSettingsAnalyticsTracker in a Koin module as one shared instance whose
 * analyticsManager is resolved from the graph, exposed through
 * getProfileSettingsAnalyticsTrackerModule.
 */
package ru.renritec.rutubecore.application.di.koin

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.rutubecore.analytics.profilesettings.ProfileSettingsAnalyticsTracker

private val profileSettingsAnalyticsTrackerModule = module {
    single {
        ProfileSettingsAnalyticsTracker(
            analyticsManager = get(),
        )
    }
}

fun getProfileSettingsAnalyticsTrackerModule(): Module = profileSettingsAnalyticsTrackerModule
