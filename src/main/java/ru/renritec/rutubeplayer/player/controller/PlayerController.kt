package ru.renritec.rutubeplayer.player.controller

import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed

/**
 * The player controller as the app's root presenter and player presenter drive it (written from
 * their calls): playback of a video and its playlist, quality and speed, and the registration of
 * controller listeners.
 */
interface PlayerController {

    fun getCurrentVideo(): RtVideo?

    fun isPaused(): Boolean

    fun setPlaying(playing: Boolean)

    fun resume()

    fun play(video: RtVideo)

    fun stop()

    fun updatePlaylist(videoList: List<RtVideo>)

    fun getQualitiesInfo(): RtQualitiesInfo?

    fun setQuality(quality: RtVideoQuality)

    fun setSpeed(speed: RtVideoSpeed)

    fun addControllerEventListener(listener: IPlayerControllerListener)

    fun removeControllerEventListener(listener: IPlayerControllerListener)
}
