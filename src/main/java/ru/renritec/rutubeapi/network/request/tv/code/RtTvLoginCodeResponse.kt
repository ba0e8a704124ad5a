/*
 * Receives the device-code reply; every field is marked @Expose because the request's parser reads
 * nothing else.
 */
package ru.renritec.rutubeapi.network.request.tv.code

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtTvLoginCodeResponse : BaseJsonResponse() {
    @Expose
    var activation_url: String? = null

    /**
     * The JSON key "code" is read into code_json, keeping it apart from the inherited code.
     */
    @Expose
    @SerializedName("code")
    var code_json: String? = null

    @Expose
    var expires_in: Float? = null

    @Expose
    var scope: String? = null

    @Expose
    var user_code: String? = null
}
