/*
 * Callbacks through which the YouTube-like player layout reports vertical drags with scale,
 * position and fullscreen flag, place changes, hide progress as alpha, taps, drops, and new
 * parking rectangles for the maximized and minimized states.
 */
package ru.renritec.app.ui.view.youtubelayout

import ru.renritec.app.ui.activity.tabs.anim.ViewPosition as ViewRect
import ru.renritec.rutubecore.ui.view.youtubelayout.PlayerPlace

interface YoutubeLikePlayerLayoutListener {
    fun onPlayerVerticallyMoved(
        scale: Float,
        position: ViewRect,
        fullscreen: Boolean
    )

    /**
     * Вызывается при изменении положения и размеров проигрывателя
     */
    fun onPlayerPlaceChanged(place: PlayerPlace): Unit

    /**
     * Вызывается при проигрывателя скрывается или изменяет прозрачность
     */
    fun onPlayerHideProgressChanged(alpha: Float): Unit

    fun onClicked(): Unit
    fun onDropped(): Unit

    fun onParkingPositionsChanged(
        maximized: ViewRect,
        minimized: ViewRect
    )
}
