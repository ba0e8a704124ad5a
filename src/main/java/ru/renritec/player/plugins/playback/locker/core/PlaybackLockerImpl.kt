/*
 * Keeps a set of lock ids and holds the wrapped player paused whenever the set is non-empty. Each
 * lock or unlock call edits the set and then republishes the locked flag. A player listener pauses
 * again if the playing state changes while locked and the player is playing or set to play. The
 * listener is added at construction and stays attached until release is called.
 */
package ru.renritec.player.plugins.playback.locker.core

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Реализация контроллера блокировки воспроизведения видео.
 */
internal class PlaybackLockerImpl(private val player: Player) : PlaybackLocker, Player.Listener {
    /**
     * Ids are nullable and kept in a set, so locking the same id twice needs only one unlock, and
     * null acts as one shared id.
     */
    private val locks = mutableSetOf<String?>()

    private val _isLocked = MutableStateFlow(false)
    override val isLockedAsStateFlow: StateFlow<Boolean> = _isLocked.asStateFlow()

    init {
        player.addListener(this)
    }

    override fun lock(id: String?) {
        locks.add(id)
        updateLockedState()
        pauseVideoAndDisablePlayWhenReady()
    }

    override fun unlock(id: String?, startPlayback: Boolean) {
        locks.remove(id)
        updateLockedState()
        if (startPlayback) {
            restorePlayingIfNeeded()
        }
    }

    override fun unlockAll(startPlayback: Boolean) {
        locks.clear()
        updateLockedState()
        if (startPlayback) {
            restorePlayingIfNeeded()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Also checks playWhenReady, so a play request that has not started playing yet is
        // cancelled too.
        val playWhenReadyOrIsPlaying = player.playWhenReady || isPlaying
        if (isLocked && playWhenReadyOrIsPlaying) {
            pauseVideoAndDisablePlayWhenReady()
        }
    }

    override fun release() {
        player.removeListener(this)
    }

    private fun updateLockedState() {
        _isLocked.value = locks.isNotEmpty()
    }

    private fun restorePlayingIfNeeded() {
        if (!isLocked) {
            player.play()
            player.playWhenReady = true
        }
    }

    private fun pauseVideoAndDisablePlayWhenReady() {
        player.pause()
        player.playWhenReady = false
    }
}
