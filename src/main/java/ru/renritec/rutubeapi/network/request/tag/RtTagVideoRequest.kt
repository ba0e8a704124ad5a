/*
 * Requests the tag path built from the tag id and parses the body as one tag video item wrapped in
 * a response. Parse failures are logged and yield a response with a null item instead of throwing.
 */
package ru.renritec.rutubeapi.network.request.tag

import com.google.gson.reflect.TypeToken
import ru.renritec.rutubeapi.network.executor.RetryType
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import util.ApiPaths

class RtTagVideoRequest(private val tagId: String) : BaseJsonRequest<RtTagVideoResponse>() {

    override val tryLaterAllowed: Boolean = true
    override var retryType = RetryType.NoInternet

    override fun getPath(): String = ApiPaths.buildPath("tags/tag/", tagId)

    /**
     * Callers must check tagVideo for null. It is null after any Gson exception, such as malformed
     * JSON, and when the body is null.
     */
    override fun parseResponse(response: String?): RtTagVideoResponse {
        val tagVideo: RtTagVideoItem? = try {
            gson.fromJson(response, object
                : TypeToken<RtTagVideoItem>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        return RtTagVideoResponse(tagVideo)
    }
}
