/*
 * Feeds player events and media-item changes into the flows of a ScreenState3 and keeps the
 * coroutine jobs tied to the current item. setPlayer registers this object as the player's
 * listener. It also starts collecting the screen's commands and the updates of the lazily created
 * options store, in one scope built from a supervisor job and the main dispatcher holder's
 * immediate dispatcher. When a new item arrives, applyPlayOptions replaces the position-tracking
 * and options-loading jobs, publishes the item's play options, video id, speed and stream-ended
 * state, and notifies the PageLoadTracker once options exist. The other listener methods copy
 * speed, video width, mute, ended and ready values straight into the state.
 */
package unnamed;
import androidx.media3.common.Player;
import androidx.media3.common.PlaybackParameters;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.FlowKt;

import ru.renritec.player.playoptionsprovider.PlayOptions;
import ru.renritec.player.playoptionsprovider.StubType;

public final class PlaybackController extends PlayerAwareComponent implements PlayerEventListener {
    public static final int INITIAL_INDEX;
    /**
     * Job that collects position updates for the current item. applyPlayOptions cancels it before
     * it may start a new one, so at most one such collector launched there runs at a time.
     */
    public JobHandle positionJob;
    /**
     * Job that loads data for Video options. It is cancelled and replaced the same way as
     * positionJob.
     */
    public JobHandle optionsJob;
    public final ScreenState3 state;
    public final PageLoadTracker callback;
    public final CoroutineScopeHolder scope;
    /**
     * Created on the first getValue; setPlayer reads it and casts the result to OptionsStore.
     */
    public final LazyInstance optionsFlow;

    static {
        INITIAL_INDEX = 0;
    }

    public PlaybackController(ScreenState3 state, PageLoadTracker callback) {
        this.state = state;
        this.callback = callback;
        JobContext job = Coroutines.supervisorJob();
        TaskDispatcher background = DispatcherSet.background;
        // Every job this controller launches runs in this one scope.
        this.scope = RuntimeHelpers.createScope(ContextOps.combine(job, MainDispatcherHolder.instance.immediate));
        ControllerLambda factory = new ControllerLambda(this, (byte)13);
        this.optionsFlow = new LazyInstance(factory);
    }

    @Override
    public final void applyPlayOptions(int reason, PlayerMediaItem mediaItem) {
        // Copies the player's current speed into the state at each item change.
        float speed = this.getPlayer3().getPlaybackParams().speed;
        ScreenState3 screenState = this.state;
        MutableStateFlow speedCell = screenState.playbackSpeed;
        Object current;
        // Each read-then-compareAndSet loop retries until no other writer has changed the cell in
        // between. The new value does not depend on the old one, so each loop ends with the cell
        // holding the given value.
        do {
            current = speedCell.getValue();
        } while(!speedCell.compareAndSet(current, speed));
        Cancellable previousPositionJob = this.positionJob;
        StubType noType = null;
        // The old position job is cancelled even when the new item has no tracking info, so such
        // an item gets no position writes at all.
        if(previousPositionJob != null) {
            previousPositionJob.cancel(null);
        }
        CoroutineScopeHolder scope = this.scope;
        // Positions are collected only for items with tracking info. The updates are mapped,
        // passed through FlowOps.distinct and written through
        // ScreenState3.setPlayerCurrentPosition.
        if(mediaItem != null && MediaItemExtras.getTrackingInfo(mediaItem) != null) {
            PlayerFlow updates = this.getPlayer3().positionUpdates;
            ValueStream positions = FlowOps.distinct(new TaggedFlowMapper(updates, (byte)11));
            this.positionJob = RuntimeHelpers.launchCollect(new TaggedFlowWrapper(positions, this, (byte)14), scope,
                    new BoundMethodReference(2, this.state, ScreenState3.class, "setPlayerCurrentPosition",
                    "setPlayerCurrentPosition$plugin_renritec_player_events(J)V", 4, (byte)9));
        }
        PlayOptions options;
        if(mediaItem != null) {
            options = MediaItemExtras.getPlayOptions(mediaItem);
        }
        else {
            options = null;
        }
        // The options job is cancelled before the options type is checked, so a non-Video item
        // also stops any earlier load.
        Cancellable previousOptionsJob = this.optionsJob;
        if(previousOptionsJob != null) {
            previousOptionsJob.cancel(null);
        }
        // Video options start a load on the background dispatcher. Any other options, or none, set
        // relatedVideos to null instead.
        if(options instanceof PlayOptions.Video) {
            this.optionsJob = Coroutines.launch(scope, DispatcherSet.background, null, new PlayOptionsLoader(options, this, null), 2);
        }
        else {
            MutableStateFlow relatedCell = screenState.relatedVideos;
            Object related;
            do {
                related = relatedCell.getValue();
            } while(!relatedCell.compareAndSet(related, null));
        }
        MutableStateFlow optionsCell = screenState.playOptions;
        Object currentOptions;
        do {
            currentOptions = optionsCell.getValue();
        } while(!optionsCell.compareAndSet(currentOptions, options));
        // videoId follows the options and becomes null when there are none.
        MutableStateFlow videoIdCell = screenState.videoId;
        Object currentVideoId;
        do {
            currentVideoId = videoIdCell.getValue();
        } while(!videoIdCell.compareAndSet(currentVideoId, options != null ? options.getVideoId() : null));
        // Null options, whether from a null item or from an item without options, also send
        // NoValue on resetEvent.
        if(options == null) {
            screenState.resetEvent.send(NoValue.INSTANCE);
        }
        PlayOptions.Stub stub;
        if(options instanceof PlayOptions.Stub) {
            stub = (PlayOptions.Stub)options;
        }
        else {
            stub = null;
        }
        // Only a Stub of type StreamEnded sets streamEnded to true here. In every other case the
        // cell is left as it was, because noType is null and never equals StreamEnded.
        if((stub != null ? stub.getType() : noType) == StubType.StreamEnded) {
            MutableStateFlow endedCell = screenState.streamEnded;
            Object ended;
            do {
                ended = endedCell.getValue();
            } while(!endedCell.compareAndSet(ended, Boolean.TRUE));
        }
        // The tracker is told about every non-null options value, Stub included, and only after
        // all cells have been written.
        if(options != null) {
            this.callback.onPlayOptionsReady();
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters params) {
        // params.getClass() makes a null argument fail with NullPointerException before any state
        // is touched.
        params.getClass();
        float speed = params.speed;
        MutableStateFlow speedCell = this.state.playbackSpeed;
        Object current;
        do {
            current = speedCell.getValue();
        } while(!speedCell.compareAndSet(current, speed));
    }

    @Override
    public final void onVideoSizeChanged(FrameSize size) {
        // The same null check applies here. Only the width reaches the state.
        size.getClass();
        int width = size.width;
        MutableStateFlow widthCell = this.state.videoWidth;
        Object current;
        do {
            current = widthCell.getValue();
        } while(!widthCell.compareAndSet(current, width));
    }

    @Override
    public final void setMuted(boolean muted) {
        MutableStateFlow mutedCell = this.state.muted;
        Object current;
        do {
            current = mutedCell.getValue();
        } while(!mutedCell.compareAndSet(current, muted));
    }

    @Override
    public final void setPlayer(Player handle) {
        // Each call adds this listener to handle.player and launches both collectors again in the
        // shared scope. These jobs are not held in positionJob or optionsJob.
        handle.player.addListener(this);
        EventStream commands = this.state.commands;
        StateCollector collector = new StateCollector(this, null);
        OnEachFlow onEach = FlowKt.onEach(commands, collector);
        CoroutineScopeHolder scope = this.scope;
        FlowLaunch.launchIn(onEach, scope);
        SharedStream updates = StreamOps.asStateStream(((OptionsStore)this.optionsFlow.getValue()).updates);
        OptionsCollector optionsCollector = new OptionsCollector(this, null);
        FlowLaunch.launchIn(FlowKt.onEach(updates, optionsCollector), scope);
    }

    @Override
    public final void updatePlaybackState(int playbackState) {
        // Example: a live player in state 4 stores true and in state 3 stores false, while a
        // non-live player stores null whatever the state.
        boolean live = this.getPlayer3().core.isLive();
        boolean ended = playbackState == 4;
        ScreenState3 screenState = this.state;
        MutableStateFlow endedCell = screenState.streamEnded;
        Object current;
        Boolean endedValue;
        do {
            current = endedCell.getValue();
            endedValue = ended;
            // The ended flag is only tracked for live playback.
            if(!live) {
                endedValue = null;
            }
        } while(!endedCell.compareAndSet(current, endedValue));
        // ready is true only for state 3, and it is written for live and non-live playback alike.
        boolean ready = playbackState == 3;
        MutableStateFlow readyCell = screenState.ready;
        Object currentReady;
        do {
            currentReady = readyCell.getValue();
        } while(!readyCell.compareAndSet(currentReady, ready));
    }
}
