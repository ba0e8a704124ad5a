/*
 * Wraps the view model's navigator back call as a plain no-argument function.
 */
package ru.renritec.main.feature.profile.appsettings.compose

import settings.AppSettingsViewModel

internal class AppSettingsBackAction(private val viewModel: AppSettingsViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.navigator.back()
    }
}
