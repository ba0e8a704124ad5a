/*
 * Defines the placeholder options that ProfileViewState starts with; JvmName sets the JVM class
 * name for this file's top-level members.
 */
@file:JvmName("ProfileViewStateKt")

package ru.renritec.main.feature.profile.profilemain

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/**
 * One checked, visible toggle row with an empty label and a click that does nothing.
 */
internal val defaultOptions: PersistentList<SettingsOptionsItem.ToggleableItem> = persistentListOf(
    SettingsOptionsItem.ToggleableItem(
        iconId = R.drawable.ic_profile_account_circle,
        texts = persistentListOf(SettingsOptionsComponent.Text("")),
        checked = true,
        visible = true,
        itemClick = {}
    )
)
