/*
 * Holds a playlist reply as a nullable list of strings under results.
 */
package ru.renritec.app.network.pool.video

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class PoolVideoPlaylistResponse(
    val results: List<String>? = null,
) : BaseJsonResponse()
