/*
 * Tracks a player target's lifecycle status in a state flow and uses it to decide when the player
 * may be initialized again. A call to initialize checks the current status, releases any existing
 * player, publishes Initializing, then stores whatever status the subclass's initializeInternal
 * returns. mergingPlayer is recorded when the target is attached to the root player.
 */
package ru.renritec.player.merging.targets.base

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.merging.targets.PlayerTarget
import ru.renritec.player.merging.targets.PlayerTarget.Status

/**
 * Base class of [PlayerTarget]
 * Do check of status before initialization.
 * Safely initialize and release methods
 */
abstract class BasePlayerTarget<T : Player> : PlayerTarget<T> {

    /**
     * Starts as NotInitialized, and only initialize and setStatus write it.
     */
    private val _status: MutableStateFlow<Status<T>> =
        MutableStateFlow(Status.NotInitialized)

    override val status: StateFlow<Status<T>> = _status.asStateFlow()

    var mergingPlayer: MergingPlayer? = null
        private set

    override fun onAttachToRootPlayer(player: MergingPlayer) {
        this.mergingPlayer = player
    }

    final override fun initialize(force: Boolean) {
        val status = _status.value
        // An already initialized target is rebuilt only when force is set; every other status
        // defers to canInitialize.
        if (status.canInitialize || (status.isInitialized && force)) {
            releasePlayerSafety()
            setStatus(Status.Initializing)
            // A throw from initializeInternal becomes InitializeFailed, so the status never stays
            // stuck at Initializing.
            _status.value = try {
                initializeInternal()
            } catch (e: Throwable) {
                Status.InitializeFailed
            }
        }
    }

    /**
     * Full initialization of [Player].
     * Return failed if the process is impossible
     */
    abstract fun initializeInternal(): Status<T>

    fun setStatus(status: Status<out T>) {
        _status.update { status as Status<T> }
    }

    fun releasePlayerSafety() {
        // Any exception from release is caught and dropped, so initialization continues.
        runCatching {
            player?.release()
        }
    }

}
