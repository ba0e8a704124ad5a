/*
 * Fetches a playlist from a full URL given by the caller, whatever the endpoint; getPath throws,
 * so only getUrl can build the address.
 */
package ru.renritec.app.network.pool.video

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class PoolVideoPlaylistRequest(private val url: String) :
    BaseJsonRequest<PoolVideoPlaylistResponse>() {

    override fun getPath(): String {
        throw RuntimeException()
    }

    override fun getUrl(endpoint: Endpoint): String {
        return url
    }
}
