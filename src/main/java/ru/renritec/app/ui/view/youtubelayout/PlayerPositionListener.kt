/*
 * Callback contract that receives a PlayerPlace value through its single method.
 */
package ru.renritec.app.ui.view.youtubelayout

interface PlayerPositionListener {
    fun onPlayerPlaceChange(place: PlayerPlace)
}
