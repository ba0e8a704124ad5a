/*
 * Koin module that registers ProfileSettingsViewModel, built by constructor reference, and a
 * single shared ProfileSettingsAnalyticsTracker.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.rutubecore.analytics.profilesettings.ProfileSettingsAnalyticsTracker

internal val profileSettingsViewModelModule = module {
	viewModelOf(::ProfileSettingsViewModel)
	singleOf(::ProfileSettingsAnalyticsTracker)
}
