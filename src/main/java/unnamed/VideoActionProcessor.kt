/*
 * Turns media3 player callbacks into actions, queues them on a channel and feeds them one at a
 * time to a state machine over Idle, ItemChanged, Resolved, Playing and Paused states. Callbacks
 * call postAction, which launches a send; the collector started in init runs processActionInternal
 * sequentially, so it never overlaps itself. Every change goes through setState, which stores the
 * state and emits it on a shared flow. Leaving an item on a qualifying transition ends in Idle and
 * reposts the transition, so the Idle branch resolves the new item through the MediaItem resolver.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.media3.common.MediaItem
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverAction
import androidx.media3.common.Player as Action2
import androidx.media3.common.Player.Listener as PlayerEventListener
import androidx.media3.common.Player.PositionInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.resolvers.StatsRetriever as OptionsProvider
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverState as PlayerEvent2
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverState.VideoSessionEnded as IdleState
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverState.VideoSessionStarted as ItemChangedState
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverState.VideoLoaded as ResolvedState
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverState.VideoStarted as PlayingState
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverState.VideoEnded as PausedState
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverAction.IsPlayingChanges as PlaybackChangedAction
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverAction.MediaReasonUpdated as MediaItemTransitionAction
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverAction.VideoClosedExternally as StopAction
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverAction.VideoWatchedTillEnd as PauseAction
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverAction.VideoPlayedAgain as ResumeAction

class VideoActionProcessor(
    val scope: CoroutineScope,
    vararg val resolvers: OptionsProvider<*>,
) : PlayerEventListener {

    /**
     * Must be assigned for discontinuities to post anything; while null, the other callbacks fall
     * back to null or false for player values.
     */
    var player: Action2? = null
    /**
     * Renaming the Java setter to assignState avoids a JVM signature clash with the public
     * setState(PlayerEvent2) method; the initial state is Idle with no item.
     */
    @set:JvmName("assignState")
    var state: PlayerEvent2 = IdleState(null)
    /**
     * Default rendezvous channel: each send suspends until the collector takes the action.
     */
    val actionFlow = Channel<VideoResolverAction>()
    /**
     * Replay is 0, so states emitted while nobody collects are lost; read state for the current
     * value.
     */
    val eventFlow = MutableSharedFlow<PlayerEvent2>()

    init {
        // Collects for as long as scope lives; one collector means actions are handled one after
        // another.
        actionFlow.receiveAsFlow().onEach(this::processActionInternal).launchIn(scope)
    }

    override fun onPositionDiscontinuity(
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        reason: Int,
    ) {
        // Only reasons 0 and 3 post a playing-state snapshot, and only while a player is attached.
        if (reason == 0 || reason == 3) {
            player?.let {
                postAction(
                    PlaybackChangedAction(
                        it.currentMediaItem,
                        it.isPlaying,
                        it.isPlayingAd,
                    )
                )
            }
        }
    }

    override fun onMediaItemTransition(
        item: MediaItem?,
        reason: Int,
    ) {
        // isPlaying is false when no player is attached.
        postAction(
            MediaItemTransitionAction(
                reason,
                item,
                player?.isPlaying ?: false,
            )
        )
    }

    fun postAction(action: VideoResolverAction) {
        // Launched so the player callback returns at once while send waits for the collector.
        scope.launch { actionFlow.send(action) }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        postAction(
            PlaybackChangedAction(
                player?.currentMediaItem,
                isPlaying,
                player?.isPlayingAd ?: false,
            )
        )
    }

    // Drives the state machine; a new item is resolved only from the idle state.
    suspend fun processActionInternal(action: VideoResolverAction) {
        // Switches on a snapshot, but later lines read state again, so after a setState,
        // state.mediaItem is the item of the state just set.
        when (val currentState = state) {
            is ResolvedState -> {
                val currentItem = currentState.mediaItem
                if (action is PlaybackChangedAction) {
                    // Resolved becomes Playing only when the resolved item is the one playing and
                    // no ad plays; every other playback change is dropped.
                    if (currentItem == action.mediaItem && action.isPlaying && !action.isPlayingAd) {
                        setState(PlayingState(state.mediaItem, false))
                    }
                    return
                }
                if (action is MediaItemTransitionAction) {
                    var returnInitialPair = true

                    val item = action.mediaItem ?: return

                    val reason = action.reason
                    // Only reasons 1, 2 and 3 qualify; another reason, a null item or the same
                    // item leaves the state unchanged.
                    if (reason != 2 && reason != 1 && reason != 3) {
                        returnInitialPair = false
                    }

                    if (state.mediaItem == item || !returnInitialPair) {
                        return
                    }

                    setState(PausedState(item, false))
                    // state.mediaItem reads the Paused state set just above, so Idle holds the new
                    // item.
                    setState(IdleState(state.mediaItem))
                    // Reposted so the Idle branch, when it takes this action, resolves the new
                    // item.
                    postAction(action)
                    return
                }

                if (action is StopAction) {
                    // Stop ends the current item and returns to Idle holding it, without
                    // reposting.
                    setState(PausedState(currentItem, false))
                    setState(IdleState(state.mediaItem))
                    return
                }
            }

            is PlayingState -> {
                val currentItem = currentState.mediaItem
                if (action is MediaItemTransitionAction) {
                    var returnInitialPair = true

                    val item = action.mediaItem ?: return

                    val reason = action.reason
                    if (reason != 2 && reason != 1 && reason != 3) {
                        returnInitialPair = false
                    }

                    if (state.mediaItem == item || !returnInitialPair) {
                        return
                    }

                    // As in Resolved, Paused carries the incoming item, so the following Idle
                    // holds it too.
                    setState(
                        PausedState(
                            item,
                            false
                        )
                    )
                    setState(IdleState(state.mediaItem))
                    postAction(action)
                    return
                }

                if (action is PauseAction) {
                    // Pausing from Playing passes true, while the Paused set on stop or transition
                    // passes false.
                    setState(
                        PausedState(
                            currentItem,
                            true
                        )
                    )
                    return
                }

                if (action is StopAction) {
                    setState(PausedState(currentItem, false))
                    setState(IdleState(state.mediaItem))
                    return
                }
            }

            is PausedState -> {
                val currentItem = currentState.mediaItem

                if (action is MediaItemTransitionAction) {
                    var returnInitialPair = true

                    val item = action.mediaItem ?: return

                    val reason = action.reason
                    if (reason != 2 && reason != 1 && reason != 3) {
                        returnInitialPair = false
                    }

                    if (state.mediaItem == item || !returnInitialPair) {
                        return
                    }

                    // No Paused step here, so state still holds the ended item and Idle keeps it;
                    // the repost still resolves the new item.
                    setState(IdleState(state.mediaItem))
                    postAction(action)
                    return
                }

                if (action is ResumeAction) {
                    // Resume returns to Playing with true, unlike Playing reached from Resolved,
                    // which passes false.
                    setState(PlayingState(currentItem, true))
                    return
                }

                if (action is StopAction) {
                    setState(IdleState(currentItem))
                    return
                }
            }

            is IdleState -> {
                // Idle reacts only to transitions carrying an item, and only if a resolver for
                // MediaItem is registered.
                if (action !is MediaItemTransitionAction) {
                    return
                }

                val item = action.mediaItem ?: return

                val delegate = resolvers.firstOrNull { it.clazz == MediaItem::class } ?: return

                // A null result means the item cannot be resolved, so the state stays Idle.
                @Suppress("UNCHECKED_CAST") val list = (delegate as OptionsProvider<MediaItem>).get(item)
                if (list != null) {
                    // Moves through ItemChanged to Resolved in one step, emitting both, then on to
                    // Playing if the player was playing at the transition.
                    setState(ItemChangedState(action.mediaItem))
                    setState(ResolvedState(state.mediaItem, list))
                    if (action.isPlaying) {
                        setState(PlayingState(state.mediaItem, false))
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The assignment is synchronous so later reads in the same call see it; the emit runs in a
     * launched coroutine, so setState never suspends.
     */
    fun setState(newState: PlayerEvent2) {
        this.state = newState
        scope.launch { eventFlow.emit(newState) }
    }

}
