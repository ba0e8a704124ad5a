/*
 * Bundles everything the profile screen renders into one immutable state: option rows, loading or
 * visibility status, header and the active dialog.
 */
package ru.renritec.main.feature.profile.profilemain

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/**
 * The defaults describe the starting screen: loading, an empty header, no dialog and the
 * placeholder options.
 */
internal data class ProfileViewState(
    val options: ImmutableList<SettingsOptionsItem> = defaultOptions,
    val visibleState: VisibleState = VisibleState.Loading,
    val profileHeaderViewState: ProfileHeaderState = ProfileHeaderState.emptyState,
    val dialogState: ProfileDialogState = ProfileDialogState.None,
)
