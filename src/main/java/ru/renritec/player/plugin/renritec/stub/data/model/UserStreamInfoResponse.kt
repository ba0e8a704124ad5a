package ru.renritec.player.plugin.renritec.stub.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A stream's state from `video/stream/ID/info/`, written from its callers (the stub plugin's stream info repository and
 * auto-updating stub factory); its fields are those of the API's answer as the rutubeapi `RtUserStreamInfoResponse` reads
 * them, and [updateAction] follows that response's status: a public stream that plays or has finished reloads the play
 * options, one that is not public yet or waits for its start keeps its stub and asks again, anything else ends in an error.
 * An answer without a stream status has no action (null: the repository's caller reads it as [StubUpdateAction.None]).
 */
@Serializable
data class UserStreamInfoResponse(
    @SerialName("stream_status") val streamStatus: String? = null,
    @SerialName("access_status") val accessStatus: String? = null,
) {

    val updateAction: StubUpdateAction?
        get() = if (streamStatus == null) {
            null
        } else if (streamStatus != "expect_start" && accessStatus == "public") {
            if (streamStatus == "already_finish" || streamStatus == "play_now") {
                StubUpdateAction.UpdatePlayOptions
            } else {
                StubUpdateAction.None
            }
        } else {
            StubUpdateAction.UpdateStreamInfo
        }

    enum class StubUpdateAction {
        None,
        UpdatePlayOptions,
        UpdateStreamInfo,
    }
}
