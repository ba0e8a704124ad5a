/*
 * Pairs a seconds value with the checkable row that displays it.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

internal class SecondsVariant(
    val value: Int,
    val item: SettingsOptionsItem.CheckableItem,
)
