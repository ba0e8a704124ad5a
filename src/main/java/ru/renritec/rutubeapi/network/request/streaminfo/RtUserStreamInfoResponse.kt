/*
 * Maps the stream_status and access_status fields to one of three Status values in getStatus.
 */
package ru.renritec.rutubeapi.network.request.streaminfo

import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtUserStreamInfoResponse(
    @SerializedName("stream_status") val streamStatus: String? = null,
    @SerializedName("access_status") val accessStatus: String? = null
) : BaseJsonResponse() {

    sealed class Status {
        object NeedsRequestStreamInfo : Status()
        object NeedsRequestOptions : Status()
        object Unknown : Status()
    }

    fun getStatus(): Status {
        // A public video whose stream is not expect_start gives NeedsRequestOptions for
        // already_finish or play_now, and Unknown otherwise, including a null stream status;
        // expect_start or any non-public access status gives NeedsRequestStreamInfo.
        return if (streamStatus != "expect_start" && accessStatus == "public") {
            if (streamStatus == "already_finish" || streamStatus == "play_now") {
                Status.NeedsRequestOptions
            } else {
                // any other stream status of a public video
                Status.Unknown
            }
        } else {
            Status.NeedsRequestStreamInfo
        }
    }
}
