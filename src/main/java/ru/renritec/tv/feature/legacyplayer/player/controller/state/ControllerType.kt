/*
 * Category tag returned by type(); PAUSE is the only value.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state

enum class ControllerType {
    PAUSE
}
