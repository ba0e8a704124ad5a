/*
 * Sends the same PATCH body as the plain update request, but to a caller-supplied path instead of
 * the fixed settings path, with authorization required and the reply read as
 * RtGetUserNotificationsPermissionResponse.
 */
package ru.renritec.rutubeapi.network.request.push

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtUpdateUserNotificationsPermissionWithRedirectUrlRequest(private val url: String, private val isAllowed: Boolean) : BaseJsonRequest<RtGetUserNotificationsPermissionResponse>() {
    /**
     * Unlike the plain update request, collectHeaders is not overridden here.
     */
    override val tryLaterAllowed: Boolean = true

    override fun needLogResponseBody(): Boolean {
        return false
    }

    override fun requestMethod(): METHOD {
        return METHOD.PATCH
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }

    override fun getPath(): String {
        // url is returned unchanged, so an empty or malformed value reaches the request layer as
        // is.
        return url
    }

    override fun getBody(): RequestBody {
        return RequestBody.create("application/json".toMediaTypeOrNull(), gson.toJson(UpdateUserNotificationsPermission(isAllowed)))
    }
}
