/*
 * Supplies the dependencies that PlaybackManager.initialize copies into each manager, so one owner
 * can wire many managers to the same queue, player and event sender.
 */
package ru.renritec.player.cast.managers.base

import android.content.Context

import ru.renritec.player.cast.Media3CastPlayer
import ru.renritec.player.cast.converter.MediaInfoConverter
import ru.renritec.player.cast.queue.CastMediaQueue
import ru.renritec.player.cast.utils.PlayerCommands
import ru.renritec.player.cast.utils.PlayerEventsSender

internal interface PlaybackManagersOwner {

    val castMediaQueue: CastMediaQueue
    val media3CastPlayer: Media3CastPlayer
    val applicationContext: Context
    val playerCommands: PlayerCommands
    val mediaInfoConverter: MediaInfoConverter
    val playerEventsSender: PlayerEventsSender
    /**
     * May be null; the other members are non-null.
     */
    val progressProvider: Media3CastPlayer.MediaProgressProvider?
    val skippingMediaResolvers: Set<Media3CastPlayer.SkippingMediaResolver>
}
