/*
 * Koin module that registers one shared LinkedDevicesEventLogger and a ProfileViewModel definition
 * whose every constructor argument is resolved with get() from the container.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

import ru.renritec.devices.linkeddeviceslist.analytics.LinkedDevicesEventLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val profileViewModelModule = module {
	// One logger instance is shared by every ProfileViewModel the definition creates.
	singleOf(::LinkedDevicesEventLogger)
	viewModel<ProfileViewModel> {
		ProfileViewModel(
			params = get(),
			profileManager = get(),
			authorizationManager = get(),
			authErrorHandler = get(),
			popupNotificationManager = get(),
			messagesHandler = get(),
			analyticsManager = get(),
			dispatchers = this.get(),
			numbersFormatter = get(),
			localStorage = get(),
			draneVik = get(),
			loginDataProvider = get(),
			studioFeatureBlocker = get(),
			linkedDevicesEventLogger = get(),
			router = get(),
		)
	}
}
