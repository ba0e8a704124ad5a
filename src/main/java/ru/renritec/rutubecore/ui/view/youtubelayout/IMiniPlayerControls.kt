/*
 * Click callbacks that MiniPlayerView forwards from its play/pause and close buttons.
 */
package ru.renritec.rutubecore.ui.view.youtubelayout

interface IMiniPlayerControls {
    fun playPauseMiniPlayer()
    fun closeMiniPlayer()
}
