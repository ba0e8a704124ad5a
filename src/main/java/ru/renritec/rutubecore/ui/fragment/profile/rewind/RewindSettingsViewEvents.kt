/*
 * Events for the rewind settings view, either asking it to show a seconds choice or supplying
 * settings options to display.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import ru.renritec.uikit.main.adapters.settings.options.SettingsOptions

internal sealed class RewindSettingsViewEvents {
    /**
     * Pairs the currently selected seconds with the list of values offered for selection.
     */
    class OpenSecondsChoice(
        val currentSeconds: Int,
        val variants: List<Int>,
    ) : RewindSettingsViewEvents()

    class SetData(val options: List<SettingsOptions>) : RewindSettingsViewEvents()
}
