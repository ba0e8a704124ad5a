package ru.renritec.app.manager.playlist

/**
 * code forms the playlist URL path and is sent in change requests.
 */
enum class PredefinedPlaylist(
    val code: String
) {
    Future("future")
}
