/*
 * Asks the server to crop a profile background to the rectangle given by its top and bottom corner
 * coordinates, using an authenticated POST whose path also carries pk.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtCropBackgroundRequest(
    val pk: String,
    val xTop: Int,
    val yTop: Int,
    val xBottom: Int,
    val yBottom: Int
) : BaseJsonRequest<RtCropBackgroundResponse>() {

    override fun getBody(): RequestBody {
        // The JSON is assembled by hand rather than through gson, and each coordinate is written
        // inside quotes, so it arrives as a string; for example, an xTop of 10 becomes "10".
        return RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            "{" +
                    "\"pk:\":\"" + pk + "\"," +
                    "\"x_top\":\"" + xTop + "\"," +
                    "\"y_top\":\"" + yTop + "\"," +
                    "\"x_bottom\":\"" + xBottom + "\"," +
                    "\"y_bottom\":\"" + yBottom + "\"}"
        )
    }

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun getPath(): String {
        return "profile/background/crop/$pk/"
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }
}
