/*
 * Registers AppPrefs as a Koin singleton created on first request rather than at start, built from
 * a fixed string and a SettingsProvider resolved from Koin.
 */
package ru.renritec.rutubecore.application.di.koin

import org.koin.dsl.module

import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

val appPrefsModule = module(createdAtStart = false) {
    single {
        AppPrefs(
            "ru.renritec.app",
            get<SettingsProvider>()
        )
    }
}
