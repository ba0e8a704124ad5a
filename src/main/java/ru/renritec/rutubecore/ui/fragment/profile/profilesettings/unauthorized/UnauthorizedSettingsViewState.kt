/*
 * Holds the settings option list built by the view model; each rebuild replaces it via copy.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unauthorized

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

internal data class UnauthorizedSettingsViewState(
    private val options: ImmutableList<SettingsOptionsItem>,
)
