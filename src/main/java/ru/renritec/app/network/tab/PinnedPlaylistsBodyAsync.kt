/*
 * Wraps a network client response so that invoking it deserializes the underlying Ktor HTTP
 * response body into a pinned playlists response.
 */
package ru.renritec.app.network.tab

import io.ktor.client.call.body
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.model.response.PinnedPlaylistsResponse

class PinnedPlaylistsBodyAsync(private val response: NetworkClientResponse) {

    suspend operator fun invoke(): PinnedPlaylistsResponse {
        return response.httpResponse.body()
    }
}
