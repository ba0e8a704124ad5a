/*
 * Serializable value describing one playback speed option: numeric speed, display name, and a
 * mutable flag marking the selected one.
 */
package ru.renritec.player.main.ui.settings.data

import java.io.Serializable

data class PlayerSettingsSpeed(
    var isCurrent: Boolean = false,
    val speed: Float = 0f,
    val name: String = ""
) : Serializable
