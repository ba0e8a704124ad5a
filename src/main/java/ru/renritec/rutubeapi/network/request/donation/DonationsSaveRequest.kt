/*
 * Sends an authorized PUT to the user's appearance profile path. The body replaces the donations
 * list with either no entries or a single entry holding the given url. The request is not allowed
 * to be tried later.
 */
package ru.renritec.rutubeapi.network.request.donation

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class DonationsSaveRequest(
    val userId: String,
    val url: String,
) : BaseJsonRequest<DonationsSaveResponse>() {

    override fun getPath(): String = "profile/userappearance/$userId/"

    override fun requestMethod() = METHOD.PUT

    override fun getBody(): RequestBody? {
            // An empty url clears the list by sending {"donations":[]}. Otherwise JSONObject.quote
            // escapes the url and wraps it in quotes, so a url containing quote characters still
            // produces valid JSON.
            val json = if (url.isEmpty()) {
                "{\"donations\":[]}"
            } else {
                "{\"donations\":[{\"url\":${JSONObject.quote(url)}}]}"
            }
            val jsonMediaType = "application/json".toMediaTypeOrNull()
            return json.toRequestBody(jsonMediaType)
        }

    override val tryLaterAllowed: Boolean = false

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED
}
