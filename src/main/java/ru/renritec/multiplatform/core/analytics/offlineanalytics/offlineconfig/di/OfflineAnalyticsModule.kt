/*
 * Registers offline statistics in Koin: one config repository, built from the feature toggle
 * provider, is shared, and the recorder, counter, timer and settings are each built on top of it.
 */
package ru.renritec.multiplatform.core.analytics.offlineanalytics.offlineconfig.di

import offlinestat.OfflineStatConfigRepository
import offlinestat.OfflineStatCounter
import offlinestat.OfflineStatCounterImpl
import offlinestat.OfflineStatRecorder
import offlinestat.OfflineStatRecorderImpl
import offlinestat.OfflineStatSettings
import offlinestat.OfflineStatSettingsImpl
import offlinestat.OfflineStatTimer
import offlinestat.OfflineStatTimerImpl
import org.koin.dsl.module
import ru.renritec.multiplatform.core.analytics.offlineanalytics.offlineconfig.data.OfflineStatConfigFactory
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureToggleProvider

val offlineAnalyticsConfigModule = module {
    // A single definition, so every consumer receives the same repository instance within one Koin
    // application.
    single<OfflineStatConfigRepository> {
        OfflineStatConfigFactory.create(get<FeatureToggleProvider>())
    }
    // A factory definition creates a new recorder on every injection. Counter, timer and settings
    // below follow the same pattern.
    factory<OfflineStatRecorder> { OfflineStatRecorderImpl(get<OfflineStatConfigRepository>()) }
    factory<OfflineStatCounter> { OfflineStatCounterImpl(get<OfflineStatConfigRepository>()) }
    factory<OfflineStatTimer> { OfflineStatTimerImpl(get<OfflineStatConfigRepository>()) }
    factory<OfflineStatSettings> { OfflineStatSettingsImpl(get<OfflineStatConfigRepository>()) }
}
