/*
 * Callbacks the mini player view calls when its close or play/pause control is tapped.
 */
package ru.renritec.app.ui.view.youtubelayout

interface IMiniPlayerControls {
    fun closeMiniPlayer()
    fun playPauseMiniPlayer()
}
