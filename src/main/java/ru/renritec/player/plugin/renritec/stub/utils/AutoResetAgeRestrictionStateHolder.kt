/*
 * Player listener that, on every media item transition, checks whether the item's play options
 * mark adult video content. It publishes the result in a StateFlow and to the player events
 * holder, then locks or unlocks playback through the locker plugin under one fixed id.
 * acceptAgeRestriction clears the flag and unlocks with playback start. initialize must run first,
 * because both the player and the lazily found locker need it.
 */
package ru.renritec.player.plugin.renritec.stub.utils

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import kotlin.properties.Delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPluginForClient

internal class AutoResetAgeRestrictionStateHolder(private val playerEventsHolder: RenritecPlayerEventsHolder) :
    Player.Listener {

    /**
     * Reading this before initialize throws IllegalStateException.
     */
    private var player: MediaSessionPlayer by Delegates.notNull()

    private val isNeedAcceptAgeRestrictionFlow = MutableStateFlow(false)
    val isNeedAcceptAgeRestriction: Boolean
        get() = isNeedAcceptAgeRestrictionFlow.value

    val isNeedAcceptAgeRestrictionAsFlow: StateFlow<Boolean>
        get() = isNeedAcceptAgeRestrictionFlow.asStateFlow()

    fun initialize(player: MediaSessionPlayer) {
        this.player = player
        player.addListener(this)
    }

    fun acceptAgeRestriction() {
        isNeedAcceptAgeRestrictionFlow.update { false }
        playerEventsHolder.setIsNeedAcceptAgeRestriction(false)
        // Unlike the unlock on transition, this one also starts playback.
        playbackLocker.unlock(AGE_RESTRICTION_PLAYBACK_LOCKER_ID, startPlayback = true)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // The reported item may be null, so the code falls back to the player's current item; if
        // that is null too, the result is false.
        val currentMediaItem = mediaItem ?: player.currentMediaItem
        val playOptions = currentMediaItem?.getPlayOptions()
        // Non-video options yield false. Example: a Video item with isAdult true locks playback,
        // while an item with other options unlocks it.
        val newState = (playOptions as? PlayOptions.Video)?.isAdult ?: false
        isNeedAcceptAgeRestrictionFlow.update { newState }
        playerEventsHolder.setIsNeedAcceptAgeRestriction(newState)
        if (newState) {
            playbackLocker.lock(AGE_RESTRICTION_PLAYBACK_LOCKER_ID)
        } else {
            playbackLocker.unlock(AGE_RESTRICTION_PLAYBACK_LOCKER_ID)
        }
    }

    /**
     * Resolved on the first lock or unlock by scanning the player's plugins. If no plugin is
     * found, error is thrown, and lazy retries on the next access.
     */
    private val playbackLocker: PlaybackLockerPluginForClient by lazy {
        player.plugins.filterIsInstance<PlaybackLockerPluginForClient>().firstOrNull()
            ?: error("${PlaybackLockerPluginForClient::class.java} plugin not attached to the player")
    }

    internal companion object {
        /**
         * The same id is used for the lock and both unlocks, so they act on one lock.
         */
        private const val AGE_RESTRICTION_PLAYBACK_LOCKER_ID = "AGE_RESTRICTION_PLAYBACK_LOCKER_ID"
    }
}
