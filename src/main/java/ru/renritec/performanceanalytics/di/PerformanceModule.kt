/*
 * Registers the device performance components with Koin: a new storage wrapper over the shared
 * settings provider on each injection, one recognizer instance exposed through its interface, and
 * one performance manager.
 */
package ru.renritec.performanceanalytics.di

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.performancerecognizer.DevicePerformanceRecognizer
import ru.renritec.performanceanalytics.performancerecognizer.DevicePerformanceRecognizerImpl
import ru.renritec.performanceanalytics.performancerecognizer.DevicePerformanceStorage

val devicePerformanceModule: Module = module(createdAtStart = false) {
    factory {
        DevicePerformanceStorage(get<SettingsProvider>())
    }

    // Kept single so that every caller shares the cached recognition job and its mutex.
    single {
        DevicePerformanceRecognizerImpl(get<Context>(), get<DevicePerformanceStorage>())
    } bind DevicePerformanceRecognizer::class

    single<PerformanceManager> { PerformanceManager() }
}
