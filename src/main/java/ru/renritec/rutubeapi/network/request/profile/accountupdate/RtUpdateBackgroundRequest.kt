/*
 * Uploads a profile background image in the same way as the avatar upload, but to profile/image/
 * and under a different form field, and parses the reply as RtUpdateBackgroundResponse.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtUpdateBackgroundRequest(
    private val image: ByteArray? = null
) : BaseJsonRequest<RtUpdateBackgroundResponse>() {

    /**
     * The return type is narrowed to MultipartBody; it is null when no bytes were given, otherwise
     * it holds one part named original_avatar with filename image.jpg.
     */
    override fun getBody(): MultipartBody? {
        return image?.let {
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "original_avatar",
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
        return "profile/image/"
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }
}
