/*
 * Fixes the JVM class name as ProfileViewStateKt for this top-level list, which ProfileViewState
 * uses as its default options.
 */
@file:JvmName("ProfileViewStateKt")

package ru.renritec.rutubecore.ui.fragment.profile.profile

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

val defaultOptions: PersistentList<SettingsOptionsItem.ToggleableItem> = persistentListOf(
    SettingsOptionsItem.ToggleableItem(
        R.drawable.play_list_icon_24,
        persistentListOf(SettingsOptionsComponent.Text("")),
        true,
        true,
        {},
    ),
)
