/*
 * Contract for recording a new view identifier for a video.
 */
package ru.renritec.player.plugin.renritec.cvid

public interface CvidManager {

    public fun generate(
        rewatch: Boolean,
        videoId: String?,
    )
}
