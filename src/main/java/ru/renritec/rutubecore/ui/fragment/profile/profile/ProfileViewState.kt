/*
 * Bundles what the profile screen renders into one immutable snapshot, which by default holds the
 * placeholder options, VisibleState.Loading, an empty header and no dialog.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

internal data class ProfileViewState(
    val options: ImmutableList<SettingsOptionsItem> = defaultOptions,
    val visibleState: VisibleState = VisibleState.Loading,
    val profileHeaderViewState: ProfileHeaderState = ProfileHeaderState.emptyState,
    val dialogState: ProfileDialogState = ProfileDialogState.None,
)
