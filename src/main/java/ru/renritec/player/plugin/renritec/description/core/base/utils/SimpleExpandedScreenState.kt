package ru.renritec.player.plugin.renritec.description.core.base.utils

/**
 * Anchor states of a description screen that slides up over the player.
 */
enum class SimpleExpandedScreenState {
    Hidden,
    PartialExpanded,
    Expanded;

    val isHidden: Boolean
        get() = this == Hidden
}
