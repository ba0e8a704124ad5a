/*
 * Receives seen-part updates for one video, identified by its id and duration.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.manager

public interface VideoProgressListener {
    public val videoId: String
    public val videoDuration: Int

    public fun videoProgressChanged(seenPart: Float?)
}
