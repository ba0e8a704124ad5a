/*
 * Sends a PATCH to the notification settings path with the wanted push permission as a JSON body,
 * authorization required and header collection switched on; the reply is read with the same
 * response type the get request uses.
 */
package ru.renritec.rutubeapi.network.request.push

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtUpdateUserNotificationsPermissionRequest(private val isAllowed: Boolean) : BaseJsonRequest<RtGetUserNotificationsPermissionResponse>() {
    override var collectHeaders: Boolean = true

    override val tryLaterAllowed: Boolean = true

    /**
     * Unlike the get request, the response body is not logged here.
     */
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
        return "v4/notifications/settings/"
    }

    override fun getBody(): RequestBody {
        // For isAllowed = false, Gson writes {"push_subscriptions":false} as the body.
        return RequestBody.create("application/json".toMediaTypeOrNull(), gson.toJson(UpdateUserNotificationsPermission(isAllowed)))
    }
}
