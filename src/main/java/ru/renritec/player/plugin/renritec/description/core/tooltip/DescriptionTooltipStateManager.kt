package ru.renritec.player.plugin.renritec.description.core.tooltip

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether a description tooltip is showing (written from its caller, the download button's TooltipStateHolder).
 */
class DescriptionTooltipStateManager {
    val tooltipFlow = MutableStateFlow(false)
}
