/*
 * Uploads a new profile avatar as a multipart form using an authenticated POST to profile/avatar/,
 * and parses the reply as RtUpdateAvatarResponse.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtUpdateAvatarRequest(
    private val image: ByteArray? = null
) : BaseJsonRequest<RtUpdateAvatarResponse>() {

    override fun getBody(): RequestBody? {
        // With no image bytes the body is null; otherwise the bytes go in a single form part named
        // avatar, with filename image.jpg and media type image.
        return image?.let {
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "avatar",
                    "image.jpg",
                    RequestBody.create("image".toMediaTypeOrNull(), it)
                )
                .build()
        }
    }

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun getPath(): String {
        return "profile/avatar/"
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }
}
