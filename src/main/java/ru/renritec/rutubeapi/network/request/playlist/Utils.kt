/*
 * Builds a playlist link as the endpoint's scheme and host, then "/plst/", then the id.
 */
package ru.renritec.rutubeapi.network.request.playlist

import ru.renritec.rutubeapi.network.endpoint.Endpoint

private const val PLAYLIST_PATH = "/plst/"

fun getPlaylistLink(endpoint: Endpoint, id: String) =
    endpoint.schemeHost + PLAYLIST_PATH + id
