/*
 * Describes the POST that registers the Firebase token. The token and the device id go as form
 * fields token and device_id to notifications/register/android_native/, and the request uses the
 * ALLOWED authorization mode.
 */
package ru.renritec.app.manager.push

import okhttp3.FormBody
import okhttp3.RequestBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

/**
 * Open, so subclasses may override any of these settings; PushManager passes
 * launchTracker.installUuid as devideId.
 */
open class SendNativeTokenRequest(private val token: String, private val devideId:String) : BaseJsonRequest<BaseJsonResponse>() {

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.ALLOWED
    }

    override fun getBody(): RequestBody? {
        return FormBody.Builder()
            .add("token", token)
            .add("device_id", devideId)
            .build()
    }

    override fun getPath(): String {
        return "notifications/register/android_native/"
    }
}
