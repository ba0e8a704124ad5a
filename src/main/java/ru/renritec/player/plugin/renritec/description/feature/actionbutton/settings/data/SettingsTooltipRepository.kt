package ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.data

/**
 * Stores whether the settings button's tooltip was already shown. Written from its caller
 * (SettingsTooltipStateHolder asks it once on start and marks the tooltip when it appears).
 */
interface SettingsTooltipRepository {

    /** True until [markTooltipShown] has been called. */
    suspend fun getCanShowTooltip(): Boolean

    suspend fun markTooltipShown()
}
