/*
 * Names the two vertical directions a player surface drag can resolve to.
 */
package ru.renritec.player.main.ui.utils

public enum class PlayerSurfaceGesturesDragDirection {
    Up,
    Down,
}
