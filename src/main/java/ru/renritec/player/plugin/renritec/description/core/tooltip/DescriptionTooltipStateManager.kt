package ru.renritec.player.plugin.renritec.description.core.tooltip

/**
 * Has no members or state, so it can be created with no arguments.
 */
class DescriptionTooltipStateManager
