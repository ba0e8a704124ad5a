/*
 * Called back after any playlist add or remove request succeeds.
 */
package ru.renritec.app.manager.playlist

interface OnSuccessPlaylistChangeListener {
    fun onPlaylistChange()
}
