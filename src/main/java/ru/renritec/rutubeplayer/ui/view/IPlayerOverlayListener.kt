/*
 * Defines the one callback that PlayerOverlayView calls when its collapse button is clicked.
 */
package ru.renritec.rutubeplayer.ui.view

interface IPlayerOverlayListener {
    fun onCollapseClicked()
}
