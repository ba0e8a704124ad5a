// Written from its caller (the TV program feature's screen config).
package ru.renritec.player.plugin.renritec.description.core.base.utils

/** Whether the player pauses while a feature's screen is open under the portrait player. */
enum class PortraitTargetPlayerPauseStrategy {
    None,
}
