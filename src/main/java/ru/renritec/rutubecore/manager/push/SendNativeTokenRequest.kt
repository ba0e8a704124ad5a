/*
 * Builds a POST request that registers a device's push token with the server for one push
 * provider. The provider's serviceName selects the path segment. The token, device id and user id
 * go as a form-encoded body. Authorization is allowed here rather than required.
 */
package ru.renritec.rutubecore.manager.push

import okhttp3.FormBody
import okhttp3.RequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

open class SendNativeTokenRequest(
    private val token: String,
    private val pushService: PushService,
    private val deviceId: String,
    private val userId: String,
) : BaseJsonRequest<BaseJsonResponse>() {

    override fun getPath(): String {
        // For example, GOOGLE gives notifications/register/android_native/ and HUAWEI gives
        // notifications/register/huawei_native/.
        return PUSH_PREFIX + pushService.serviceName + "/"
    }

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.ALLOWED
    }

    override fun getBody(): RequestBody? {
        // FormBody url-encodes each pair; an empty token or id is still sent as its key with an
        // empty value.
        return FormBody.Builder()
            .add(BODY_TOKEN, token)
            .add(BODY_DEVICE_ID, deviceId)
            .add(BODY_USER_ID, userId)
            .build()
    }

    enum class PushService(val serviceName: String) {
        GOOGLE("android_native"),
        HUAWEI("huawei_native");
    }

    companion object {
        private const val PUSH_PREFIX = "notifications/register/"
        private const val BODY_TOKEN = "token"
        private const val BODY_DEVICE_ID = "device_id"
        private const val BODY_USER_ID = "user_id"
    }
}
