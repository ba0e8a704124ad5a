/*
 * Adds, inside whichever Koin module calls it, one shared AnalyticsProviderImpl that resolves as
 * AnalyticsProvider. Its constructor arguments come from the container.
 */
package ru.renritec.app.application.koin.analytics

import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.AnalyticsProviderImpl
import org.koin.dsl.bind
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

// Registers the analytics provider as a singleton.
internal fun Module.analyticsProviderFactory() {
    singleOf(::AnalyticsProviderImpl) bind AnalyticsProvider::class
}
