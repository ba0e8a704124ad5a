/*
 * Per-playlist status for listeners: LOADING while reloading or changing, else READY.
 */
package ru.renritec.rutubecore.manager.playlist

enum class PlaylistableState {
    LOADING,
    READY
}
