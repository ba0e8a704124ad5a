/*
 * LOADING during a reload or a pending toggle, otherwise READY.
 */
package ru.renritec.app.manager.playlist

enum class PlaylistableState {
    LOADING,
    READY
}
