package ru.renritec.tv.feature.legacyplayer.player.controller.state

/**
 * findStateByGroup returns only the first state carrying a given group.
 */
enum class ControllerStateGroup {
    AD,
    VIDEO
}
