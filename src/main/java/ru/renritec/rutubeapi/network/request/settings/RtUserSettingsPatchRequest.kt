/*
 * Sends a PATCH to profile/usersettings/ with a caller-supplied JSON string. It uses no caching,
 * turns off response-body logging, allows authorization, and uses retry type Not401 with try-later
 * allowed. The response is parsed as a plain BaseJsonResponse.
 */
package ru.renritec.rutubeapi.network.request.settings

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.executor.RetryType
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtUserSettingsPatchRequest(
        private val body: String?
) : BaseJsonRequest<BaseJsonResponse>() {
    override var retryType = RetryType.Not401
    override val tryLaterAllowed = true
    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override fun requestMethod() = METHOD.PATCH

    override fun getPath() = "profile/usersettings/"

    override fun getAuthorizationMode() = RtRequestAuthMode.ALLOWED

    override fun needLogResponseBody() = false

    /**
     * A null string yields no request body at all; otherwise the text is sent unchanged as UTF-8
     * JSON.
     */
    override fun getBody(): RequestBody? = body?.let {
        RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), it)
    }
}
