/*
 * Registers the profile settings manager in Koin as a singleton built by
 * ProfileSettingsManagerDefinition.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings

import org.koin.dsl.module

val profileSettingsModule = module {
    single { ProfileSettingsManagerDefinition()(this, it) }
}
