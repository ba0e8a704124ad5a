/*
 * Sends a caller-supplied JSON string as an authorized PUT to api/user/track/ on a host given by
 * the caller instead of the endpoint the request is run with.
 */
package ru.renritec.rutubeapi.network.request.location

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtLocationUploadRequest(private val locationUrl: String, private val data: String) :
    BaseJsonRequest<RtLocationUploadResponse>() {
    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun getBody(): RequestBody? {
        // The string is sent exactly as given, with no parsing or validation, labelled as
        // application/json.
        return data.toRequestBody("application/json".toMediaTypeOrNull())
    }

    override fun requestMethod() = METHOD.PUT

    override fun getPath(): String {
        return "api/user/track/"
    }

    /**
     * The endpoint passed in is discarded, and the base URL logic runs on a new Endpoint built
     * from locationUrl with the scheme forced to HTTPS.
     */
    override fun getUrl(endpoint: Endpoint): String {
        return super.getUrl(
            Endpoint(
                locationUrl,
                scheme = SCHEME.HTTPS
            )
        )
    }
}
