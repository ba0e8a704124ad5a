/*
 * Callbacks for the player layout: clicks, drops, vertical movement with its scale and position,
 * place changes, new maximized and minimized positions, and hide-progress alpha.
 */
package ru.renritec.rutubecore.ui.view.youtubelayout

import ru.renritec.app.ui.activity.tabs.anim.ViewPosition

interface YoutubeLikePlayerLayoutListener {
    fun onClicked()
    fun onDropped()
    fun onPlayerVerticallyMoved(scale: Float, position: ViewPosition, fullscreen: Boolean)
    fun onPlayerPlaceChanged(place: PlayerPlace)
    fun onParkingPositionsChanged(
        maximized: ViewPosition,
        minimized: ViewPosition
    )
    fun onPlayerHideProgressChanged(alpha: Float)
}
