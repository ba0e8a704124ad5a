/*
 * Holds the per-video fields that RtLogManager copies into every event. qualityWidth and
 * qualityHeight start at 0, and while the width stays there the manager keeps events queued.
 * setAvailableQualities derives the HD flag from the largest value in the given list.
 */
package ru.renritec.rutubeapi.network.log.manager

import java.util.Collections
import ru.renritec.rutubeapi.network.log.constants.RtLogHdFlag
import ru.renritec.rutubeapi.network.log.constants.RtLogPaidStatus
import ru.renritec.rutubeapi.network.log.constants.RtLogVideoQuality
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubeapi.network.utils.Functions

data class RtLogVideoDetails(
    var isLicensed: Boolean?,
    var videoId: String,
    var trackId: Int,
    var channelId: String?,
    var isHD: RtLogHdFlag?,
    var edge: String?,
    var dive: String?,
    var bitrate: Int?,
    var paidStatus: RtLogPaidStatus?,
    var quality: RtLogVideoQuality?,
    var videoDuration: Long?
) {
    var bandwidthMeter = 0L
    var qualityHeight = 0
    var qualityWidth = 0

    var playerState = ""
    var referer = ""
    var viewId: String = ""

    var adUrl = ""
    var liveType = RtVideoLiveType.NONE

    fun setAvailableQualities(availableQualities: List<Int>?) {
        if (availableQualities?.isNotEmpty() == true) {
            // Sorts the caller's own list in place, largest first, so the caller also sees the new
            // order.
            Collections.sort(availableQualities) { o1, o2 -> o2.compareTo(o1) } //reverse
            // Example: [1000000, 5000000] sorts to [5000000, 1000000], and 5000000 > 4194304 gives
            // HD. A null or empty list leaves isHD unchanged.
            this.isHD = if (availableQualities[0] > 4194304) RtLogHdFlag.HD else RtLogHdFlag.NONE
            Functions.log("maxQuality = " + availableQualities[0].toString())
        }
    }
}
