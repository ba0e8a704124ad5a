/*
 * Binds SelectThemeManager to SelectThemeManagerImpl in a Koin module; as a factory, each
 * injection builds a new instance with its three dependencies resolved by get().
 */
package ru.renritec.rutubecore.ui.fragment.profile.theme

import org.koin.core.module.Module
import org.koin.dsl.module

private val selectThemeManagerModule = module {
    factory<SelectThemeManager> {
        SelectThemeManagerImpl(
            mainAppAnalyticsLogger = get(),
            themeModeDelegate = get(),
            submenuResults = get(),
        )
    }
}

fun getSelectThemeManagerModule(): Module =
    selectThemeManagerModule
