/*
 * Base for cast playback managers, holding the shared collaborators each one needs. Fields backed
 * by Delegates.notNull throw IllegalStateException when read before initialize, so initialize must
 * run first; it copies the dependencies from the owner in one pass. Subclasses may override
 * initialize but must keep the super call for these fields to be set.
 */
package ru.renritec.player.cast.managers.base

import android.content.Context

import kotlin.properties.Delegates

import ru.renritec.player.cast.Media3CastPlayer
import ru.renritec.player.cast.converter.MediaInfoConverter
import ru.renritec.player.cast.queue.CastMediaQueue
import ru.renritec.player.cast.utils.PlayerCommands
import ru.renritec.player.cast.utils.PlayerEventsSender

internal abstract class PlaybackManager {
    protected var queue: CastMediaQueue by Delegates.notNull()
        private set
    internal var player: Media3CastPlayer by Delegates.notNull()
        private set
    protected var context: Context by Delegates.notNull()
        private set
    protected var commands: PlayerCommands by Delegates.notNull()
        private set
    protected var converter: MediaInfoConverter by Delegates.notNull()
        private set
    protected var eventsSender: PlayerEventsSender by Delegates.notNull()
        private set
    protected val progressProvider: Media3CastPlayer.MediaProgressProvider?
        get() = null
    /**
     * Unlike the delegated fields, this has a default, so reading it before initialize gives an
     * empty set.
     */
    internal var skippingMediaResolvers: Set<Media3CastPlayer.SkippingMediaResolver> = emptySet()
        private set

    open fun initialize(playbackManagersOwner: PlaybackManagersOwner) {
        queue = playbackManagersOwner.castMediaQueue
        player = playbackManagersOwner.media3CastPlayer
        context = playbackManagersOwner.applicationContext
        commands = playbackManagersOwner.playerCommands
        converter = playbackManagersOwner.mediaInfoConverter
        eventsSender = playbackManagersOwner.playerEventsSender
        playbackManagersOwner.progressProvider
        skippingMediaResolvers = playbackManagersOwner.skippingMediaResolvers
    }
}
