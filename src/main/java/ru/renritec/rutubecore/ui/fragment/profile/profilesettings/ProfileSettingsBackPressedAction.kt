/*
 * Function object that forwards a back press to the settings view model's onBackClicked.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings

internal class ProfileSettingsBackPressedAction(
	private val viewModel: ProfileSettingsViewModel,
) : () -> Unit {
	override fun invoke() {
		viewModel.onBackClicked()
	}
}
