/*
 * Wraps a VideoLog as a POST form that holds the Gson JSON and a file name, and is run by the
 * network executor.
 */
package ru.renritec.app.manager.testdata

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.RequestBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse

class VideoLogSendRequest(
    private val videoLog: VideoLog,
    private val filename: String
) : BaseRequest<BaseResponse>() {
    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun getBody(): RequestBody? {
        // The JSON is built when the body is requested, so it reflects the log's state at that
        // moment.
        val json = Gson().toJson(videoLog)

        return FormBody.Builder()
            .add("json", json)
            .add("filename", filename)
            .build()
    }

    override fun parseResponse(string: String?): BaseResponse? {
        // The response text is ignored, and an empty BaseResponse always comes back.
        return BaseResponse()
    }

    override fun getUrl(endpoint: Endpoint): String {
        // The endpoint argument is unused, and the address is fixed.
        return "http://stats.example/VideoStats/Add"
    }

    override fun needLogResponseBody(): Boolean {
        return true
    }
}
