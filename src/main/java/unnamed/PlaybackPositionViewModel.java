/*
 * Keeps a scrub bar's position in step with the player. The constructor finds the interactive,
 * playback and player-data plugins and the annotation manager, and throws if any is missing. From
 * these it derives the interactive range and an item list. scrubState holds the current position
 * node: a LoadingNode until one is known, then an ActiveStateValue, while commitScrub only acts on
 * a CompletedState. A ticker collector kept in job refreshes the state. commitScrub,
 * seekTenSeconds and cancelScrub cancel that collector, move the player and then restart it.
 * clampPosition, cutDuration and toWindowPosition map between player time and the current
 * interactive segment.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.media3.common.MediaItem;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.FlowKt;

import java.util.Iterator;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

public final class PlaybackPositionViewModel extends PlayerStateBase {
    /**
     * Collector launched by startPositionUpdates; it is cancelled before any new one is stored, so
     * a restart never leaves two tickers writing scrubState.
     */
    public TaskHandle job;
    public final MutableStateFlow isActiveState;
    public final MutableStateFlow isScrubbingState;
    public final MutableStateFlow isSeekingState;
    /**
     * Read-only view of the interactive plugin's state.
     */
    public final StateFlow pluginStateFlow;
    /**
     * Seek coroutine from commitScrub or seekTenSeconds; each launch cancels the one before it.
     */
    public LaunchedTask playbackJob;
    /**
     * TimebarState shared with the caller; updateScrub rewrites it and also reads its previous
     * offset and time as fallbacks.
     */
    public final MutableStateFlow playbackStateFlow;
    /**
     * Annotation manager state, read as InteractiveState; only an interactive video with a current
     * timeline makes the three mapping methods clip or shift times.
     */
    public final StateFlow rangeFlow;
    /**
     * Current position node; it starts as LoadingNode and is reset to it on a media change and in
     * cancelScrub.
     */
    public final MutableStateFlow scrubState;
    /**
     * May be null; SeekEvents are emitted only when a screen state was found.
     */
    public final ScreenState3 scrubber;
    public final FontCacheEntry lock;
    /**
     * Item list derived from the data controller's items, read when building nodes and
     * TimebarStates.
     */
    public final StateFlow frameRateFlow;
    public final StateFlow scrubPositionFlow;
    public final StateFlow isSeeking;
    public final StateFlow isScrubbing;
    public final StateFlow isActive;

    public PlaybackPositionViewModel(PlayerState playerState, MutableStateFlow mutableState) {
        super(playerState);
        Object obj;
        Object obj2;
        Object obj3;
        Object obj4;
        this.playbackStateFlow = mutableState;
        PlayerComponents playerComponents = playerState.components;
        Iterable iterable = playerComponents.plugins;
        // Takes the first InteractivePlugin among the plugins; when the loop runs out, obj is null
        // and the check below treats it as missing.
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if (obj instanceof InteractivePlugin) {
                    break;
                }
            }
        }
        InteractivePlugin interactivePlugin = obj instanceof InteractivePlugin ? (InteractivePlugin) obj : null;
        if (interactivePlugin == null) {
            MultiAdapter.throwIllegalStateMessage(CommonUtils2.concatClassName(InteractivePlugin.class, " plugin not attached to the player"));
            // If the helper ever returned, throw null would still stop the constructor with a
            // NullPointerException, so no field is left half set.
            throw null;
        }
        this.pluginStateFlow = FlowKt.asStateFlow(interactivePlugin.state);
        Iterator it2 = playerComponents.plugins.iterator();
        while (true) {
            if (!it2.hasNext()) {
                obj2 = null;
                break;
            } else {
                obj2 = it2.next();
                if (obj2 instanceof PlaybackPlugin) {
                    break;
                }
            }
        }
        PlaybackPlugin playbackPlugin = obj2 instanceof PlaybackPlugin ? (PlaybackPlugin) obj2 : null;
        if (playbackPlugin == null) {
            MultiAdapter.throwIllegalStateMessage(CommonUtils2.concatClassName(PlaybackPlugin.class, " plugin not attached to the player"));
            throw null;
        }
        // The annotation manager is searched among the playback plugin's managers, not among the
        // player plugins.
        Iterator it3 = playbackPlugin.managers.iterator();
        while (true) {
            if (!it3.hasNext()) {
                obj3 = null;
                break;
            }
            Object next = it3.next();
            if (next instanceof AnnotationManager) {
                obj3 = next;
                break;
            }
        }
        AnnotationManager annotationManager = obj3 instanceof AnnotationManager ? (AnnotationManager) obj3 : null;
        if (annotationManager == null) {
            MultiAdapter.throwIllegalStateMessage(CommonUtils2.concatClassName(AnnotationManager.class, " no such annotation manager"));
            throw null;
        }
        this.rangeFlow = FlowKt.asStateFlow(annotationManager.state);
        this.lock = new FontCacheEntry((byte) 14);
        Iterator it4 = playerComponents.plugins.iterator();
        while (true) {
            if (!it4.hasNext()) {
                obj4 = null;
                break;
            } else {
                obj4 = it4.next();
                if (obj4 instanceof PlayerDataPlugin) {
                    break;
                }
            }
        }
        PlayerDataPlugin playerDataPlugin = obj4 instanceof PlayerDataPlugin ? (PlayerDataPlugin) obj4 : null;
        if (playerDataPlugin == null) {
            MultiAdapter.throwIllegalStateMessage(CommonUtils2.concatClassName(PlayerDataPlugin.class, " plugin not attached to the player"));
            throw null;
        }
        StateFlow itemsFlow = playerDataPlugin.controller.itemsFlow;
        // Maps the items on the background dispatcher and shares the result in the view-model
        // scope, starting from an empty list until the first mapping arrives.
        this.frameRateFlow = FlowKt.stateIn(FlowOperators.flowOn(new FlowMapper(itemsFlow, (byte) 8), CoroutineDispatchers.background), ViewModelKt.getViewModelScope(this), AndroidHelper.KIND_0, ArrayImmutableList.EMPTY);
        LoadingNode loadingNode = LoadingNode.INSTANCE;
        this.scrubState = StateFlowKt.MutableStateFlow(loadingNode);
        // Mirrors scrubState but runs FilterEventContinuation for each value; it also starts at
        // LoadingNode.
        this.scrubPositionFlow = FlowKt.stateIn(FlowKt.onEach(this.scrubState, new FilterEventContinuation(this, null)), ViewModelKt.getViewModelScope(this), AndroidHelper.KIND_0, loadingNode);
        Boolean bool = Boolean.TRUE;
        // Seeking starts true; onPlaybackStateChanged replaces it later.
        this.isSeekingState = StateFlowKt.MutableStateFlow(bool);
        this.isSeeking = FlowKt.asStateFlow(this.isSeekingState);
        Boolean bool2 = Boolean.FALSE;
        this.isScrubbingState = StateFlowKt.MutableStateFlow(bool2);
        this.isScrubbing = FlowKt.asStateFlow(this.isScrubbingState);
        this.isActiveState = StateFlowKt.MutableStateFlow(bool2);
        this.isActive = FlowKt.asStateFlow(this.isActiveState);
        this.scrubber = HeadersUtils.findScreenState(playerState);
        // Starts the slower two-second ticker at once; passing true also skips seeding scrubState
        // from the player.
        startPositionUpdates(true);
    }

    @Override
    public final void onPositionDiscontinuity(androidx.media3.common.Player.PositionInfo positionInfo, androidx.media3.common.Player.PositionInfo positionInfo2, int i) {
        positionInfo.getClass();
        positionInfo2.getClass();
        this.scrubState.getValue();
    }

    @Override
    public final void onMediaChanged(int i, MediaItem mediaEntry) {
        // A new item makes the old position stale: the ticker stops, scrubState goes back to
        // LoadingNode and slow updates restart.
        TaskHandle job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        LoadingNode loadingNode = LoadingNode.INSTANCE;
        CoroutineScopeFactory.launchUpdate(this.scrubState, viewModelScope, loadingNode);
        startPositionUpdates(true);
    }

    /**
     * Turns a player time into an offset inside the interactive segment. With segment 5000..15000,
     * j=20000 gives 15000 coerced into 0..10000, so 10000, and j=3000 gives 0. Outside an
     * interactive video, j is returned unchanged.
     */
    public final long clampPosition(long j) {
        InteractiveState interactiveState = (InteractiveState) this.rangeFlow.getValue();
        InteractiveRange interactiveRange = interactiveState.currentTimeline;
        if (interactiveState.isVideoWithInteractive && interactiveRange != null) {
            long start = interactiveRange.start;
            return Objects2.coerceIn(j - start, 0L, interactiveRange.end - start);
        }
        return j;
    }

    /**
     * Does nothing unless scrubState holds a CompletedState that resolves to a node; that node's
     * position is the seek target.
     */
    public final void commitScrub() {
        Object resolveNode;
        NodeSource nodeSource;
        Object resolveNode2;
        MutableStateFlow mutableState = this.scrubState;
        Object value = mutableState.getValue();
        if (value instanceof CompletedState) {
            nodeSource = (CompletedState) value;
        } else {
            nodeSource = null;
        }
        if (nodeSource != null) {
            StateNode stateNode = nodeSource.resolveNode();
            if (stateNode == null) {
                return;
            }
            // The ticker and any earlier seek coroutine are cancelled before a new
            // SeekPositionCoroutine starts, so at most one seek coroutine is held.
            TaskHandle job = this.job;
            if (job != null) {
                job.cancel(null);
            }
            LaunchedTask launchedTask = this.playbackJob;
            if (launchedTask != null) {
                launchedTask.cancel(null);
            }
            this.playbackJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SeekPositionCoroutine(this, null), 3);
            // scrubState is read again. Its node gives the starting position of the SeekEvent and
            // the target gives the end, flagged true when moving forward: 4000 to 9000 emits
            // SeekEvent(4000, 9000, true).
            NodeSource nodeSource3 = (NodeSource) mutableState.getValue();
            if (nodeSource3 != null) {
                resolveNode = nodeSource3.resolveNode();
            } else {
                resolveNode = null;
            }
            StateNode stateNode2 = (StateNode) resolveNode;
            if (stateNode2 != null) {
                long j = stateNode2.position;
                long j2 = stateNode.position;
                ScreenState3 screenState3 = this.scrubber;
                if (screenState3 != null) {
                    screenState3.events.emit(new SeekEvent(j, j2, j < j2));
                }
            }
            // The target moves back into player time through toWindowPosition before it reaches
            // the player.
            this.player.setSeekBackIncrement(toWindowPosition(stateNode.position));
            NodeSource nodeSource4 = (NodeSource) mutableState.getValue();
            if (nodeSource4 != null) {
                resolveNode2 = nodeSource4.resolveNode();
            } else {
                resolveNode2 = null;
            }
            StateNode stateNode3 = (StateNode) resolveNode2;
            // The re-read node is stored as an ActiveStateValue. Seeking is then reset, one-second
            // updates restart and CommitScrubCoroutine is launched last on the main dispatcher.
            if (stateNode3 != null) {
                CoroutineScopeFactory.launchUpdate(mutableState, ViewModelKt.getViewModelScope(this), new ActiveStateValue(stateNode3));
            }
            resetSeeking();
            startPositionUpdates(false);
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), MainDispatcherHolder.dispatcher, null, new CommitScrubCoroutine(this, null), 2);
        }
    }

    /**
     * Length of the current interactive segment, floored at 0 if end comes before start; otherwise
     * the given duration. Segment 5000..15000 gives 10000.
     */
    public final long cutDuration(long j) {
        InteractiveState interactiveState = (InteractiveState) this.rangeFlow.getValue();
        InteractiveRange interactiveRange = interactiveState.currentTimeline;
        if (interactiveState.isVideoWithInteractive && interactiveRange != null) {
            long j2 = interactiveRange.end - interactiveRange.start;
            if (j2 < 0) {
                return 0L;
            }
            return j2;
        }
        return j;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // While a CompletedState is held, player state changes leave isSeekingState alone.
        if (this.scrubState.getValue() instanceof CompletedState) {
            return;
        }
        MutableStateFlow mutableState = this.isSeekingState;
        // True for the media3 player states 1 to 4 (idle, buffering, ready, ended) and false for
        // any other value.
        Boolean valueOf = Boolean.valueOf(state == 1 || state == 2 || state == 3 || state == 4);
        mutableState.getClass();
        mutableState.setValue(valueOf);
    }

    @Override
    public final void onCleared() {
        // Any pending scrub is undone first; job is then cancelled and cleared before the base
        // class finishes clearing.
        cancelScrub();
        TaskHandle job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        TaskHandle job2 = this.job;
        if (job2 != null) {
            job2.cancel(null);
        }
        this.job = null;
        super.onCleared();
    }

    /**
     * Sets isActiveState to false; it runs from commitScrub, cancelScrub and every
     * startPositionUpdates call.
     */
    public final void resetSeeking() {
        MutableStateFlow mutableState = this.isActiveState;
        Boolean bool = Boolean.FALSE;
        mutableState.getClass();
        mutableState.setValue(bool);
    }

    /**
     * Jumps 10000 forward when z is true and back otherwise, clamped to 0..duration. Position
     * 55000 with duration 60000 goes forward to 60000. Nothing happens without a resolved node,
     * with an unknown duration, or when the clamp leaves the position as it was.
     */
    public final void seekTenSeconds(boolean z) {
        StateNode stateNode;
        MutableStateFlow mutableState = this.scrubState;
        NodeSource nodeSource = (NodeSource) mutableState.getValue();
        if (nodeSource != null) {
            stateNode = nodeSource.resolveNode();
        } else {
            stateNode = null;
        }
        if (stateNode != null) {
            long j = stateNode.position;
            long j2 = stateNode.duration;
            // Long.MIN_VALUE + 1 is media3's unset-time value; without a real duration there is no
            // upper bound for the clamp.
            if (j2 == -9223372036854775807L) {
                return;
            }
            long x = Objects2.coerceIn(z ? j + 10000 : j - 10000, 0L, j2);
            if (x != j) {
                TaskHandle job = this.job;
                if (job != null) {
                    job.cancel(null);
                }
                StateNode c = StateNode.copy(stateNode, x, x, 9);
                Object current;
                // The compare-and-set loop retries until the new node is written, even if another
                // writer changed scrubState in between.
                do {
                    current = mutableState.getValue();
                } while (!mutableState.compareAndSet(current, new ActiveStateValue(c)));
                long windowPosition = toWindowPosition(x);
                this.player.setSeekBackIncrement(windowPosition);
                LaunchedTask launchedTask = this.playbackJob;
                if (launchedTask != null) {
                    launchedTask.cancel(null);
                }
                this.playbackJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SeekPositionCoroutine(this, null), 3);
                // Fast one-second updates resume after the jump.
                startPositionUpdates(false);
            }
        }
    }

    /**
     * z picks the tick period, 2000 when true and 1000 when false. Only a false z may seed
     * scrubState from the player.
     */
    public final void startPositionUpdates(boolean z) {
        TaskHandle job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        MutableStateFlow mutableState = this.scrubState;
        // A held CompletedState is abandoned through cancelScrub before the ticker restarts.
        if (mutableState.getValue() instanceof CompletedState) {
            cancelScrub();
        }
        resetSeeking();
        if (!z) {
            NodeSource nodeSource = (NodeSource) mutableState.getValue();
            if ((nodeSource != null ? nodeSource.resolveNode() : null) == null) {
                // With no resolved node, scrubState is seeded with a StateNode built from the
                // player's duration through cutDuration, its buffered position and content
                // duration through clampPosition, and the current item list.
                CoroutineScopeFactory.launchUpdate(mutableState, ViewModelKt.getViewModelScope(this), new ActiveStateValue(new StateNode(cutDuration(this.player.getDuration()), clampPosition(this.player.getBufferedPosition()), clampPosition(this.player.getContentDuration()), (ReadOnlyItemList) this.frameRateFlow.getValue())));
            }
        }
        // Each sampled tick passes through PositionSeekTransform and then SpeedTestCoroutine2,
        // which also gets z; collection runs in the view-model scope.
        SuspendDispatch ticks = ContextMenuColors.sampleEvery(InitialScreenConfigCompanion.ticker(), z ? 2000L : 1000L);
        PositionSeekTransform positionSeekTransform = new PositionSeekTransform(ticks, this, (byte) 18);
        boolean booleanValue = z;
        SpeedTestCoroutine2 speedTestCoroutine2 = new SpeedTestCoroutine2(this, booleanValue, null);
        LaunchedTask launchCollector = FlowKt.launchIn(FlowKt.onEach(positionSeekTransform, speedTestCoroutine2), ViewModelKt.getViewModelScope(this));
        TaskHandle job2 = this.job;
        if (job2 != null) {
            job2.cancel(null);
        }
        this.job = launchCollector;
    }

    /**
     * Turns a segment offset back into player time: it adds the segment start and clamps into
     * start..end. With 5000..15000, j=4000 gives 9000 and j=12000 gives 17000 clamped to 15000.
     */
    public final long toWindowPosition(long j) {
        InteractiveState interactiveState = (InteractiveState) this.rangeFlow.getValue();
        InteractiveRange interactiveRange = interactiveState.currentTimeline;
        if (interactiveState.isVideoWithInteractive && interactiveRange != null) {
            return Objects2.coerceIn(j + interactiveRange.start, interactiveRange.start, interactiveRange.end);
        }
        return j;
    }

    /**
     * Resets scrubState to LoadingNode and clears isScrubbingState unless a CompletedState is
     * still read.
     */
    public final void cancelScrub() {
        Object resolveNode;
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        LoadingNode loadingNode = LoadingNode.INSTANCE;
        MutableStateFlow mutableState = this.scrubState;
        CoroutineScopeFactory.launchUpdate(mutableState, viewModelScope, loadingNode);
        if (!(mutableState.getValue() instanceof CompletedState)) {
            CoroutineScopeFactory.launchUpdate(this.isScrubbingState, ViewModelKt.getViewModelScope(this), Boolean.FALSE);
        }
        NodeSource nodeSource = (NodeSource) mutableState.getValue();
        if (nodeSource != null) {
            resolveNode = nodeSource.resolveNode();
        } else {
            resolveNode = null;
        }
        StateNode stateNode = (StateNode) resolveNode;
        // A node that still resolves is written back as an ActiveStateValue; seeking is then reset
        // and CancelScrubCoroutine launched on the main dispatcher.
        if (stateNode != null) {
            CoroutineScopeFactory.launchUpdate(mutableState, ViewModelKt.getViewModelScope(this), new ActiveStateValue(stateNode));
        }
        resetSeeking();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), MainDispatcherHolder.dispatcher, null, new CancelScrubCoroutine(this, null), 2);
    }

    /**
     * Writes a new TimebarState built from the resolved node. A null offset or millis falls back
     * to the previous TimebarState's offset or time. If that is missing too, or no node resolves,
     * nothing is written.
     */
    public final void updateScrub(PackedOffset packedOffset, Millis millis) {
        PackedOffset offset = packedOffset;
        Object resolveNode;
        long j2;
        NodeSource nodeSource = (NodeSource) this.scrubState.getValue();
        if (nodeSource != null) {
            resolveNode = nodeSource.resolveNode();
        } else {
            resolveNode = null;
        }
        StateNode stateNode = (StateNode) resolveNode;
        if (stateNode == null) {
            return;
        }
        MutableStateFlow mutableState = this.playbackStateFlow;
        if (packedOffset == null) {
            TimebarState timebarState = (TimebarState) mutableState.getValue();
            if (timebarState != null) {
                offset = new PackedOffset(timebarState.offset);
            } else {
                offset = null;
            }
            if (offset == null) {
                return;
            }
        }
        long j3 = offset.value;
        if (millis != null) {
            j2 = CoreUtils.swapComponents(millis.value);
        } else {
            TimebarState timebarState2 = (TimebarState) mutableState.getValue();
            if (timebarState2 == null) {
                return;
            } else {
                j2 = timebarState2.time;
            }
        }
        // The node's position goes in both through toWindowPosition and unchanged, with its
        // buffered position, its duration as a float, the scrubbing flag and the item list.
        long windowPosition = toWindowPosition(stateNode.position);
        long bufferedPosition = stateNode.bufferedPosition;
        long j4 = stateNode.position;
        boolean booleanValue = (Boolean) this.isScrubbingState.getValue();
        float duration = stateNode.duration;
        ReadOnlyItemList list = (ReadOnlyItemList) this.frameRateFlow.getValue();
        TimebarState timebarState3 = new TimebarState(j2, 0.0F, j3, duration, windowPosition, bufferedPosition, booleanValue, j4, 0.0F, j4, list, ArrayImmutableList.EMPTY, 0.0F);
        Object current;
        // Retries until this TimebarState is written, whatever other writers did in between.
        do {
            current = mutableState.getValue();
        } while (!mutableState.compareAndSet(current, timebarState3));
    }
}
