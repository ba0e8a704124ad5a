/*
 * Builds schemeHost + "/plst/" + id; for example, id "abc" gives "<schemeHost>/plst/abc".
 */
package ru.renritec.rutubeapi.network.request.playlist

import ru.renritec.rutubeapi.network.endpoint.Endpoint

fun getPlaylistLink(endpoint: Endpoint, id: String): String {
    return StringBuilder(endpoint.schemeHost).apply {
        append(PLAYLIST_PATH)
        append(id)
    }.toString()
}

private const val PLAYLIST_PATH = "/plst/"
