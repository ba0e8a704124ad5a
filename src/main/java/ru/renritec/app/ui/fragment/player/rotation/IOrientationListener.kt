/*
 * Receives an orientation with its lock and fullscreen flags.
 */
package ru.renritec.app.ui.fragment.player.rotation

interface IOrientationListener {
    fun setOrientation(orientation: Orientation, lock: Boolean, isFullscreen: Boolean)
}
