package ru.renritec.player.main

/**
 * The app's player as the playback service drives it.
 */
interface PlayerController {
    fun stopPlayback()
}
