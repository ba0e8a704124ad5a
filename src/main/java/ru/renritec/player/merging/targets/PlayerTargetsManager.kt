/*
 * Keeps a list of player targets and decides which one feeds the merging player. Selecting a
 * target pushes it into a state flow, which initializes it and maps its status into a
 * PlayerTargetState. Consecutive states are compared, and when the target or its player changes,
 * playback settings and media items move from the old player to the new one, with every target
 * notified before and after. attachToPlayer supplies the merging player; until then switches still
 * move state but forward nothing. A prepare pending at switch time is replayed when the next state
 * is emitted.
 */
package ru.renritec.player.merging.targets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.renritec.player.core.players.StubPlayer
import ru.renritec.player.merging.MergingPlayerImpl
import ru.renritec.player.merging.listener.helpers.PlayerPrepareStateHolder
import ru.renritec.player.merging.utils.getAllMediaItems

internal class PlayerTargetsManager(
    initialPlayerIndex: Int,
    val targets: List<PlayerTarget<*>>,
    private val playerScope: CoroutineScope,
    private val prepareStateHolder: PlayerPrepareStateHolder,
    private val componentLifecycleOwner: LifecycleOwner,
    private val isNeedPausePlayerOnSwitchingInBackground: Boolean,
) {
    /**
     * Set in setupPlayer from the prepare state of the outgoing player; the collector clears it
     * and calls prepare on the next emitted state.
     */
    private var hasPendingPrepareAfterPlayerSwitching: Boolean = false
    private var mergingPlayer: MergingPlayerImpl? = null
    /**
     * Used whenever a target has no player, so forwarding and switching always have a non-null
     * Player.
     */
    private val intermediatePlayer = StubPlayer()

    private val _currentPlayerTarget: MutableStateFlow<PlayerTarget<*>> = MutableStateFlow(targets[initialPlayerIndex])
    val currentTarget: PlayerTarget<*> get() = _currentPlayerTarget.value
    /**
     * flatMapLatest cancels collection of the previous target's status and runs initialize each
     * time a target becomes current; Eagerly starts collecting at construction, seeded with the
     * initial target's state.
     */
    val currentTargetState: StateFlow<PlayerTargetState> = _currentPlayerTarget
        .flatMapLatest { target ->
            target.initialize()
            target.status.map {
                target.toPlayerTargetState()
            }
        }
        // Compares consecutive states and switches the forwarded player when the target or its player changes
        .runningReduce { old, new ->
            if (old.target != new.target) {
                // For example, going from a target whose player is null to one holding player X
                // calls switchPlayer with the stub and X.
                switchTarget(old.target, new.target)
            } else {
                if (old.player != new.player) {
                    switchPlayer(old.player, new.player)
                }
            }
            new
        }
        .stateIn(playerScope, SharingStarted.Eagerly, currentTarget.toPlayerTargetState())


    data class PlayerTargetState(
        val player: Player,
        val target: PlayerTarget<*>,
        val targetIndex: Int,
        val targetState: PlayerTarget.Status<*>
    )

    /**
     * indexOf returns the first equal element, so equal duplicate targets share an index.
     */
    private fun PlayerTarget<*>.toPlayerTargetState() =
        PlayerTargetState(
            player = getPlayerOrIntermediate(),
            target = this,
            targetIndex = targets.indexOf(this),
            targetState = status.value
        )

    init {
        // Runs after currentTargetState is assigned, since initializers and init blocks execute in
        // declaration order.
        observeOnHandlePendingPrepareAfterSwitching()
    }

    fun attachToPlayer(player: MergingPlayerImpl) {
        targets.forEach {
            it.onAttachToRootPlayer(player)
        }
        currentTarget.initialize()
        // The forwarded player is set directly here, without the start and finish switching
        // callbacks.
        player.forwardedPlayer = currentTarget.getPlayerOrIntermediate()
        mergingPlayer = player
    }

    fun selectPlayer(tag: String) {
        val newPlayerTarget = targets
            .find { it.tag == tag }
            ?: throw IllegalStateException("Player with tag:$tag not found")
        // StateFlow ignores an equal value, so reselecting the current target triggers no
        // initialize and no switch.
        _currentPlayerTarget.value = newPlayerTarget
    }

    fun selectPlayer(index: Int) {
        val newPlayerTarget = targets
            .getOrNull(index)
            ?: throw IllegalStateException("Player with index:$index not found")
        _currentPlayerTarget.value = newPlayerTarget
    }

    fun reloadCurrentPlayer(forceReload: Boolean) {
        // If initialization changes the target's player, the next status emission reaches
        // runningReduce and switches players.
        currentTarget.initialize(forceReload)
    }

    private fun switchTarget(oldTarget: PlayerTarget<*>, newTarget: PlayerTarget<*>) {
        switchPlayer(oldTarget.getPlayerOrIntermediate(), newTarget.getPlayerOrIntermediate())
    }

    private fun switchPlayer(oldPlayer: Player, newPlayer: Player) {
        // Identical players skip both notification rounds and the state transfer.
        if (newPlayer != oldPlayer) {
            targets.forEach {
                it.onStartPlayerSwitching(oldPlayer, newPlayer)
            }
            setupPlayer(oldPlayer, newPlayer)
            targets.forEach {
                it.onPlayerSwitched(oldPlayer, newPlayer)
            }
        }
    }

    private fun observeOnHandlePendingPrepareAfterSwitching() {
        playerScope.launch {
            currentTargetState.collect {
                if (hasPendingPrepareAfterPlayerSwitching) {
                    hasPendingPrepareAfterPlayerSwitching = false
                    mergingPlayer?.prepare()
                }
            }
        }
    }

    // Moves playback state and media items from the old player to the new one
    private fun setupPlayer(oldPlayer: Player, newPlayer: Player) {
        val mergingPlayer = mergingPlayer
        this.hasPendingPrepareAfterPlayerSwitching = prepareStateHolder.isPlayerPrepare
        // The old player's playWhenReady is kept unless pausing in background is requested and the
        // lifecycle is below RESUMED, in which case playback starts paused.
        val playWhenReady = if (!isNeedPausePlayerOnSwitchingInBackground) {
            oldPlayer.playWhenReady
        } else if (componentLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            oldPlayer.playWhenReady
        } else  {
            false
        }
        // Every value is read before stop so the transfer reflects the old player's state at
        // switch time.
        val mediaItems = oldPlayer.getAllMediaItems()
        val repeatMode = oldPlayer.repeatMode
        val shuffleMode = oldPlayer.shuffleModeEnabled
        val currentPosition = oldPlayer.currentPosition
        val currentPlaylistMetadata = oldPlayer.playlistMetadata
        val currentPlaybackParameters = oldPlayer.playbackParameters
        val mediaItemsIndex = oldPlayer.currentMediaItemIndex
        oldPlayer.stop()
        mergingPlayer?.forwardedPlayer = newPlayer
        newPlayer.repeatMode = repeatMode
        newPlayer.playWhenReady = playWhenReady
        newPlayer.playlistMetadata = currentPlaylistMetadata
        newPlayer.playbackParameters = currentPlaybackParameters
        newPlayer.shuffleModeEnabled = shuffleMode
        // Passing the item index and position resumes the same item at the same point on the new
        // player.
        newPlayer.setMediaItems(mediaItems, mediaItemsIndex, currentPosition)
        // The old player's items are cleared only after the new player holds its copy.
        oldPlayer.clearMediaItems()
    }

    private fun PlayerTarget<*>.getPlayerOrIntermediate() = player ?: intermediatePlayer
}
