/*
 * Holds the settings rows shown on the unauthorized settings screen, in display order.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

data class UnauthorizedSettingsViewState(
    val options: ImmutableList<SettingsOptionsItem>,
)
