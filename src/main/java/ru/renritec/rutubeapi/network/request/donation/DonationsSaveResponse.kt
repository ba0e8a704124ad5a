/*
 * Holds the appearance profile returned after saving donations. It also pulls a per-url error
 * message out of the raw response text when one is present.
 */
package ru.renritec.rutubeapi.network.request.donation

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.profile.Donation

class DonationsSaveResponse(
    val bgcolor: String? = null,
    val image: String? = null,
    val default_image: String? = null,
    val cover_image: String? = null,
    val avatar_image: String? = null,
    val donations: List<Donation>? = null,
    val kind_sign_for_user: Boolean = false,
) : BaseJsonResponse() {

    val errorMessage: String?
        get() = if (responseIsNull != null) {
            // Gson parses the first element of responseRaw again, this time into the private error
            // shape. The result is the first message in the first donation's url list. A parse
            // failure, or a null at any level, gives null rather than an exception.
            runCatching {
                val responseStr = responseRaw?.first
                val responseModel = Gson().fromJson(
                    responseStr, DonationsSaveResponseBody::class.java
                )
                responseModel.donations?.firstOrNull()?.url?.firstOrNull()
            }.getOrNull()
        } else {
            null
        }

    private class DonationsSaveResponseBody(
        @SerializedName("donations")
        val donations: List<DonationErrorBody>? = null,
    )

    private class DonationErrorBody(
        @SerializedName("url")
        val url: List<String>? = null,
    )
}
