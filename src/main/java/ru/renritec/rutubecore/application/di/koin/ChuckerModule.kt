/*
 * Declares a Koin module that registers one shared Chucker, built when first requested from the
 * Context, SettingsProvider and BuildTypeProvider resolved from the same graph.
 */
package ru.renritec.rutubecore.application.di.koin

import android.content.Context
import org.koin.dsl.module
import ru.renritec.chucker.Chucker
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

val chuckerModule = module {
    single<Chucker> {
        Chucker(
            get<Context>(),
            get<SettingsProvider>(),
            get<BuildTypeProvider>()
        )
    }
}
