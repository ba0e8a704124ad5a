package ru.renritec.player.plugin.renritec.playeroldananytics.playvideo

import ru.renritec.multiplatform.shared.video.entity.StartVideoSource
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent

/**
 * The old analytics' play-video tracker as the old analytics client plugin calls it (written from
 * those calls): the player it follows, the device's playback type, the player events, the start of
 * a video and each media item change.
 */
internal interface PlayVideoAnalyticsTracker {

    fun bindPlayer(player: MediaSessionPlayer)

    fun onDeviceInfoChanged(playbackType: Int)

    fun handleEvent(event: RenritecPlayerEvent)

    fun startVideo(source: StartVideoSource?)

    fun onMediaItemTransition()
}
