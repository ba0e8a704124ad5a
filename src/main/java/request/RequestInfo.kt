package request

import com.google.gson.Gson
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * The request a response read through NetworkClient answers (written from the tabs loaders'
 * calls): its full url and request group, kept in the response's [request] field as the
 * executor's requests are.
 */
class RequestInfo(
    private val url: String,
    groupId: String?,
    gson: Gson,
) : BaseJsonRequest<BaseJsonResponse>(groupId, gson) {

    override fun getPath(): String = url

    /** The url is already complete, so no endpoint goes in front of it. */
    override fun getUrl(endpoint: Endpoint): String = url
}
