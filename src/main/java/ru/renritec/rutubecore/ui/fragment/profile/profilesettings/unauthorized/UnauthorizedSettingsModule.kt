/*
 * Registers UnauthorizedSettingsViewModel with Koin, its constructor arguments resolved from the
 * dependency graph.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unauthorized

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val unauthorizedSettingsModule = module {
    viewModelOf(::UnauthorizedSettingsViewModel)
}
