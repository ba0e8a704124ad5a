package ru.renritec.tv.feature.legacyplayer.player.controller.state

/**
 * findStateByGroup returns only the first state carrying a given group. WEBVIDEO is the mobile
 * player's iframe (web view) video.
 */
enum class ControllerStateGroup {
    AD,
    VIDEO,
    WEBVIDEO
}
