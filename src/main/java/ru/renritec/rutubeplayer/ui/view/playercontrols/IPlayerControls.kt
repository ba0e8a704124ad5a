/*
 * Player-controls contract; the favourite-state update defaults to a no-op, so implementers may
 * skip it.
 */
package ru.renritec.rutubeplayer.ui.view.playercontrols

interface IPlayerControls {
    fun updateFavourite(favourite: Boolean) {}
}
