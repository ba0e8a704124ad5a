package ru.renritec.rutubeapi.network.request.video

/**
 * Whether a video is a recording (NONE), a live stream (LIVE) or a stream that is not live now
 * (LIVE_WO_LIVE).
 */
enum class RtVideoLiveType {
    NONE, LIVE, LIVE_WO_LIVE
}
