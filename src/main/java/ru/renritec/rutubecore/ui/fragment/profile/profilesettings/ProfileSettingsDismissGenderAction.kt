/*
 * Function object that reports a dismissed gender dialog to the settings view model.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings

internal class ProfileSettingsDismissGenderAction(
	private val viewModel: ProfileSettingsViewModel,
) : () -> Unit {
	override fun invoke() {
		viewModel.onGenderDialogDismissed()
	}
}
