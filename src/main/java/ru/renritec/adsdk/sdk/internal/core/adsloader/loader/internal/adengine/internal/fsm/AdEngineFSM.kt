/*
 * Runs the ad-group state machine for one video: it keeps a single current FsmState and replaces
 * it whenever a state, through the onAction callback it was given, reports an AdGroupStateEvent.
 * Each state is built with the player, the playlist and the shared adGroupEnabled array, and
 * states that change the media3 AdPlaybackState hand the new snapshot back through
 * updatePlaybackState. Playback changes and load errors reach the outside only through the event
 * bus of the attached adEngine, so nothing is posted until adEngine is set. onCleared detaches the
 * engine and drops the current state.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm

import adengine.AdEngineImpl
import adevents.AdLoadError
import adevents.AdPlaybackStateChanged
import adplaylist.AdGroup
import adsession.AdGroupSession
import android.app.Application
import androidx.camera.core.impl.i_2
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.c1_2
import fsmaction.AdGroupStateEvent
import fsmstate.FsmState
import postroll.PostRollSession
import ru.renritec.adsdk.sdk.internal.common.clazz.base.ClearableBase
import ru.renritec.adsdk.sdk.internal.common.di.EventBusHolder
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl.AwaitAdGroupStateImpl
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl.AwaitPostRollStateImpl
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl.ContentPositionCheckingStateImpl
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl.LoadingAdGroupStateImpl
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl.PlayingAdGroupStateImpl

/**
 * advertItemPlaylist must be non-empty and hold an AdGroup at index 0, because init casts that
 * element; every index later used for a lookup must also hold an AdGroup, or the cast throws.
 */
internal class AdEngineFSM(
    parentLogTag: String,
    val videoId: String,
    initialAdPlaybackState: AdPlaybackState,
    val application: Application,
    val player: ExoPlayer,
    val advertItemPlaylist: Array<Any>,
) : ClearableBase() {

    private val logTag = i_2.a(parentLogTag, "[FSM]")

    /**
     * True if ad group is enabled.
     */
    private val adGroupEnabled = Array(advertItemPlaylist.size) { true }

    private val playbackEventHandler: PlaybackEventHandler = PlaybackEventHandler()
    private val adsLoaderHolder: AdsLoaderHolder = AdsLoaderHolder()
    /**
     * init always assigns a state, so this is null only after onCleared.
     */
    private var state: FsmState? = null
    /**
     * Each new state receives the snapshot held at the moment it is built, so later states see
     * changes made earlier through updatePlaybackState.
     */
    private var playbackState: AdPlaybackState = initialAdPlaybackState
    var adEngine: AdEngineImpl? = null

    /**
     * The state chosen here is only assigned, not activated; activate is called only for states
     * entered through onAction.
     */
    init {
        val firstAdGroup = advertItemPlaylist[0] as AdGroup
        // A first group at 0L is a pre-roll, so loading starts at once, for example index 0 with
        // position 0; any other position starts by watching the content position.
        if (firstAdGroup.position == 0L) {
            val adGroupPosition = firstAdGroup.position
            state = createLoadingAdGroupState(0, adGroupPosition)
        } else {
            state = createContentPositionCheckingState()
        }
    }

    /**
     * Switches the FSM to the state that follows [action].
     */
    fun onAction(action: AdGroupStateEvent) {
        // Position updates arriving while an ad state or a post-roll wait is current leave that
        // state active and untouched, so the periodic content check cannot pull the machine out of
        // an ad.
        val currentState = state
        if (action is AdGroupStateEvent.ContentPosition &&
            (currentState is FsmState.AdState || currentState is FsmState.AwaitPostRoll)
        ) {
            // content position updates are ignored while an ad state is active
        } else {
            // Deactivate previous state
            currentState?.deactivate()

            // Create new state
            val newState: FsmState? = when (action) {
                is AdGroupStateEvent.NoOp -> null
                is AdGroupStateEvent.LoadAdGroup -> {
                    createLoadingAdGroupState(action.index, action.positionMs)
                }

                is AdGroupStateEvent.ContentPosition -> {
                    createContentPositionCheckingState()
                }

                is AdGroupStateEvent.AdGroupDone -> {
                    // Because the position-checking state receives this same array by reference,
                    // disabling the index keeps that state from starting this group again.
                    adGroupEnabled[action.index] = false
                    createContentPositionCheckingState()
                }

                is AdGroupStateEvent.AwaitPostRoll -> {
                    val adGroup = action.adGroup
                    val adGroupIndex = adGroup.index
                    // The wrapper is looked up by the session's own index, so the session and the
                    // playlist entry refer to the same slot.
                    val adGroupWrapper = advertItemPlaylist[adGroupIndex] as AdGroup
                    AwaitPostRollStateImpl(
                        logTag,
                        action.thresholdMs,
                        player,
                        adGroup,
                        adGroupWrapper,
                        adGroupIndex,
                        playbackState,
                        this::updatePlaybackState,
                        EventBusHolder.eventBus(),
                        this::onAction
                    )
                }

                is AdGroupStateEvent.AwaitAdGroup -> {
                    // A zero or negative position means there is nothing to wait for; for example,
                    // positionMs 0 goes straight to playing the group with no post-roll session.
                    if (action.positionMs <= 0) {
                        createPlayingAdGroupState(action.adGroup, null)
                    } else {
                        AwaitAdGroupStateImpl(
                            player,
                            logTag,
                            action.positionMs,
                            action.adGroup,
                            action.adGroup.index,
                            EventBusHolder.eventBus(),
                            this::onAction
                        )
                    }
                }

                is AdGroupStateEvent.PlayAdGroup -> {
                    createPlayingAdGroupState(action.adGroup, action.postRollSession)
                }

                is AdGroupStateEvent.AdGroupFinished -> {
                    // Handled exactly like AdGroupDone: the group is disabled and content checking
                    // resumes.
                    adGroupEnabled[action.index] = false
                    createContentPositionCheckingState()
                }

                is AdGroupStateEvent.ResumeContent -> {
                    createContentPositionCheckingState()
                }
            }

            // Activate new state and assign as current
            if (newState != null) {
                // For NoOp the previous state has already been deactivated but stays assigned, and
                // an AdLoadError is posted instead, but only if an engine is attached.
                state = newState
                newState.activate()
            } else {
                adEngine?.let {
                    val ev = AdLoadError(it.videoId)
                    it.eventBus.post(ev)
                }
            }
        }
    }

    /**
     * Clearing adEngine first means any playback update that arrives while the state is being torn
     * down posts nothing; the state is deactivated and then released.
     */
    override fun onCleared() {
        adEngine = null
        adsLoaderHolder.adsLoader?.a()
        adsLoaderHolder.adsLoader = null
        state?.deactivate()
        state = null
    }

    /**
     * Every call builds a fresh instance, so no position-checking state is reused between
     * transitions.
     */
    private fun createContentPositionCheckingState(): ContentPositionCheckingStateImpl {
        return ContentPositionCheckingStateImpl(
            logTag = logTag,
            player = player,
            advertItemPlaylist = advertItemPlaylist,
            adGroupEnabled = adGroupEnabled,
            adGroupStateActionListener = this::onAction
        )
    }

    /**
     * Создание состояния загрузки группы
     */
    private fun createLoadingAdGroupState(adGroupIndex: Int, adGroupPositionMs: Long): LoadingAdGroupStateImpl {
        // The group object comes from the playlist, while the position comes from the caller, so a
        // load can be requested at a position other than the group's own.
        val adGroup = advertItemPlaylist[adGroupIndex] as AdGroup
        return LoadingAdGroupStateImpl(
            logTag = logTag,
            player = player,
            index = adGroupIndex,
            positionMs = adGroupPositionMs,
            adGroup = adGroup,
            adGroupStateActionListener = this::onAction,
            playbackState = playbackState,
            stateActionListener = this::updatePlaybackState
        )
    }

    /**
     * Создание состояния проигрывания группы роликов
     */
    private fun createPlayingAdGroupState(
        adGroup: AdGroupSession,
        postRollSession: PostRollSession?
    ): PlayingAdGroupStateImpl {
        // Play requests carry a session rather than an index, so the playlist entry is recovered
        // from the session's index.
        val adGroupIndex = adGroup.index
        val adGroupWrapper = advertItemPlaylist[adGroupIndex] as AdGroup
        return PlayingAdGroupStateImpl(
            logTag = logTag,
            application = application,
            videoId = videoId,
            player = player,
            adGroup = adGroup,
            adGroupIndex = adGroupIndex,
            adGroupWrapper = adGroupWrapper,
            playbackState = playbackState,
            state = this::updatePlaybackState,
            postRollSession = postRollSession,
            adGroupStateActionListener = this::onAction
        )
    }

    /**
     * The snapshot is stored before posting, so any state created after this call starts from the
     * new value; the AdPlaybackStateChanged event carries the engine's videoId.
     */
    private fun updatePlaybackState(adPlaybackState: AdPlaybackState) {
        playbackState = adPlaybackState

        adEngine?.let {
            val ev = AdPlaybackStateChanged(it.videoId, playbackState)
            it.eventBus.post(ev)
        }
    }

    /**
     * Holder for [c1_2].
     */
    private inner class AdsLoaderHolder {
        var adsLoader: c1_2? = null
    }

    private inner class PlaybackEventHandler {
        /**
         * This is reassigned from the player after every event batch, so the check below runs only
         * when the previous batch left it false.
         */
        private var wasPlaying = false
        private val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                if (!wasPlaying) {
                    // The check fires only when a position discontinuity, an is-playing change and
                    // a playback-state change arrive in one batch, the content position equals the
                    // content duration, and the machine is not in position checking; it then marks
                    // the group at index 1 as skipped and publishes the result.
                    if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)
                        && events.contains(Player.EVENT_IS_PLAYING_CHANGED)
                        && events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)
                        && player.getContentPosition() == player.getContentDuration()
                        && state !is FsmState.ContentPositionChecking
                    ) {
                        playbackState = playbackState.withSkippedAdGroup(1)
                        updatePlaybackState(playbackState)
                        state.toString()
                    }
                }
                wasPlaying = player.M()
            }
        }
    }
}
