package ru.renritec.app.application.koin.analytics

import ru.renritec.app.manager.analytics.AnalyticsProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

// Registers the analytics provider as a singleton.
internal fun Module.analyticsProviderFactory() {
    // Koin calls AnalyticsProvider.init once, on first resolve.
    singleOf(AnalyticsProvider::init)
}
