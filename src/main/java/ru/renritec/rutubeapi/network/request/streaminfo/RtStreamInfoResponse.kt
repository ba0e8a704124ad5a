/*
 * streamUrl is the first of the parsed results, or null when results is missing or empty.
 */
package ru.renritec.rutubeapi.network.request.streaminfo

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtStreamInfoResponse : BaseJsonResponse() {
    val results: List<String>? = null
    val streamUrl: String?
        get() = results?.firstOrNull()
}
