/*
 * Koin module that registers a single SettingsProvider built from the application context and
 * exposes that provider's environment as its own singleton.
 */
package ru.renritec.rutubecore.application.di.koin

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

val settingsProviderModule = module {
    single<SettingsProvider> {
        SettingsProvider.create(
            context = androidContext().applicationContext as Application
        )
    }
    // Taken from the SettingsProvider singleton, so both registrations share one source.
    single<Environment> {
        get<SettingsProvider>().environment
    }
}
