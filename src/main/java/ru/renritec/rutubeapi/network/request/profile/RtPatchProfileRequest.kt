/*
 * Sends an authenticated PATCH to profile/user that changes the channel title and description, and
 * parses the reply as RtProfileResponse. Retrying later is allowed, and the response body is not
 * logged.
 */
package ru.renritec.rutubeapi.network.request.profile

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode
import ru.renritec.showcase.data.model.profile.RtProfileResponse

class RtPatchProfileRequest(
    private val channelTitle: String? = null,
    private val channelDescription: String? = null
) : BaseJsonRequest<RtProfileResponse>() {

    override fun requestMethod(): METHOD {
        return METHOD.PATCH
    }

    override fun getBody(): RequestBody {
        // The title maps to the model's name, and the description maps to description; the model
        // is then serialized with the inherited gson instance.
        val patchModel = RtPatchProfileRequestModel(channelTitle, channelDescription)
        return RequestBody.create("application/json".toMediaTypeOrNull(), gson.toJson(patchModel))
    }

    override fun getPath(): String
    {
        return "profile/user"
    }

    override fun getAuthorizationMode(): RtRequestAuthMode
    {
        return RtRequestAuthMode.REQUIRED
    }

    override val tryLaterAllowed: Boolean = true

    override fun needLogResponseBody(): Boolean
    {
        return false
    }
}
