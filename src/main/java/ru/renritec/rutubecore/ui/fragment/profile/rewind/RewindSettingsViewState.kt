/*
 * Immutable state for the rewind settings screen: option rows, bottom sheet visibility and its
 * seconds choices, a forward flag, and the current forward and backward seconds, which default to
 * zero.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

internal data class RewindSettingsViewState(
    val options: ImmutableList<SettingsOptionsItem>,
    val isNeedShowBottomSheet: Boolean = false,
    val secondsVariants: ImmutableList<SecondsVariant> = persistentListOf(),
    val wasForwardClicked: Boolean = false,
    val currentForwardValue: Int = 0,
    val currentBackwardValue: Int = 0,
)
