package ru.renritec.app.manager.playlist

/**
 * code forms the playlist URL path and is sent in change requests.
 */
enum class PredefinedPlaylist(
    val code: String
) {
    // Written from its caller, the TV video popup's "add to favorites" choice.
    Favorites("favorites"),
    Future("future")
}
