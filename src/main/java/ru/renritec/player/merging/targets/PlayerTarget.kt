/*
 * Wraps a Media3 player whose lifecycle is exposed as a StateFlow of Status values, and the player
 * is reachable only while that status is Initialized. Implementations get the root MergingPlayer
 * through onAttachToRootPlayer and are told before and after a switch between players.
 * onPlayerSwitched does nothing by default.
 */
package ru.renritec.player.merging.targets

import androidx.media3.common.Player
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.merging.MergingPlayer

interface PlayerTarget<T : Player> {

    /**
     * Null unless the current status value is Initialized.
     */
    val player: T? get() = (status.value as? Status.Initialized<T>)?.player

    val tag: String

    val status: StateFlow<Status<T>>

    fun onAttachToRootPlayer(player: MergingPlayer)

    fun initialize(force: Boolean = false)

    fun onStartPlayerSwitching(
        currentPlayer: Player,
        switchingPlayer: Player
    )

    fun onPlayerSwitched(
        previousPlayer: Player,
        currentPlayer: Player
    ) = Unit

    /**
     * Covariant, so the Nothing-typed objects fit any Status<T>.
     */
    sealed interface Status<out T : Player> {

        /**
         * Allows a retry after failure, while Initializing, InitializingNotAvailable and
         * Initialized all give false.
         */
        val canInitialize: Boolean
            get() = this is NotInitialized || this is InitializeFailed

        val playerOrNull: T?
            get() = (this as? Initialized<T>)?.player

        val isInitializeFailed: Boolean
            get() = this is InitializeFailed

        val isInitialized: Boolean
            get() = this is Initialized<*>

        val isInitializing: Boolean
            get() = this is Initializing

        val isNotAvailable: Boolean
            get() = this is InitializingNotAvailable

        data object NotInitialized : Status<Nothing>
        data object Initializing : Status<Nothing>
        data object InitializingNotAvailable : Status<Nothing>
        data object InitializeFailed : Status<Nothing>
        data class Initialized<T : Player>(val player: T) : Status<T>
    }
}
