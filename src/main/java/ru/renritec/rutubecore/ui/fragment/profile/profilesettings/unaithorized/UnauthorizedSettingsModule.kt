/*
 * Registers UnauthorizedSettingsViewModel with Koin as a view model. Each of its eight
 * dependencies is resolved by get() from the Koin graph when the view model is created.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val unauthorizedSettingsModule: Module = module {

    viewModel {
        UnauthorizedSettingsViewModel(
            buildTypeProvider = get(),
            autoplayManager = get(),
            themeModeDelegate = get(),
            profileEventLogger = get(),
            resourcesProvider = get(),
            selectThemeManager = get(),
            profileRouter = get(),
            backRouter = get(),
        )
    }
}
