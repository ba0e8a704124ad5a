/*
 * Sends a CHANGED_VIDEO_QUALITY command, with a bundle built from the quality, over the owner's
 * media connection.
 */
package unnamed

import android.os.Bundle

internal suspend inline fun sendQualityChange(owner: PlayerAwareComponent, videoQuality: VideoQuality3) {
    val connection = owner.getMediaConnection()
    val bundle: Bundle = createVideoQualityBundle(videoQuality)
    connection.commandSender.sendCommand("CHANGED_VIDEO_QUALITY", bundle)
}
