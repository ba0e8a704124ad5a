/*
 * ViewModel that tracks playback segments for a PlaybackSession and needs a PlaybackController
 * plugin. It merges the controller's primary flow with a stateIn copy of its secondary flow into
 * segmentsState on the default dispatcher. It republishes mutableSegmentState from its sz9
 * overrides C and k after passing itself to the player's b0. currentSegmentState chooses between
 * the live list and an m8d.b state using c0(), L0() and lastPosition, and segmentAt picks one
 * segment for a position.
 */
package unnamed;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.media3.common.Player;
import androidx.media3.common.MediaItem;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;

import android.os.Trace;

import java.util.Iterator;
import java.util.List;

public final class PlaybackSegmentViewModel extends ViewModel implements sz9 {
    public final ServerInfo dispatcher;
    public final PlaybackSession player;
    public final StateFlow segmentFlow;
    public long lastPosition;
    public boolean pendingRefresh;
    public final StateFlow segmentsState;
    public final MutableStateFlow mutableSegmentState;
    public final StateFlow segmentState;
    public final MutableStateFlow mutableSegmentFlow;
    public final StateFlow segmentFlow2;

    public PlaybackSegmentViewModel(PlaybackSession playbackSession) {
        super();
        ServerInfo serverInfo = TaggedValue.LIST_TAG;
        this.player = playbackSession;
        this.dispatcher = serverInfo;
        // Takes the first plugin that is a PlaybackController, or null when there is none. The
        // same search repeats below, and a miss in either ends construction through
        // ErrorThrower.throwIllegalState.
        Iterator it = playbackSession.pluginHost.plugins.iterator();
        Object next = null;
        Object next2 = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            next = it.next();
            if (((PlayerAwareComponent) next) instanceof PlaybackController) {
                next2 = next;
                break;
            }
        }
        if (!(next instanceof PlaybackController)) {
            next2 = null;
        }
        PlaybackController controller = (PlaybackController) next2;
        if (controller != null) {
            this.segmentFlow = controller.state.primaryFlow;
            Iterator it2 = this.player.pluginHost.plugins.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    next2 = null;
                    break;
                }
                next2 = it2.next();
                if (((PlayerAwareComponent) next2) instanceof PlaybackController) {
                    break;
                }
            }
            if (!(next2 instanceof PlaybackController)) {
                next = null;
            } else {
                next = next2;
            }
            PlaybackController controller2 = (PlaybackController) next;
            if (controller2 != null) {
                StateFlow secondaryFlow = controller2.state.secondaryFlow;
                CoroutineScope scope = ViewModelKt.getViewModelScope(this);
                zid started = ry1.e;
                Object initial = ExtensionsKt.persistentListOf();
                // Both sides start as an empty persistent list, so segmentsState has a value
                // before either flow emits; both use the same started policy ry1.e.
                StateFlow secondaryState = FlowKt.stateIn(secondaryFlow, scope, started, initial);
                PlayOptionsMapContinuation mapper = new PlayOptionsMapContinuation(this, null);
                PlayerSource source = new PlayerSource(this.segmentFlow, secondaryState, mapper, (byte) 1);
                CoroutineDispatcher context = Dispatchers.getDefault();
                // Must be assigned before the next lines, because currentSegmentState and
                // segmentAt both read its value.
                this.segmentsState = FlowKt.stateIn(FlowKt.flowOn(source, context), ViewModelKt.getViewModelScope(this), started, initial);
                this.mutableSegmentState = StateFlowKt.MutableStateFlow(currentSegmentState());
                this.segmentState = FlowKt.asStateFlow(this.mutableSegmentState);
                // The first current segment is looked up at the player's L0() value.
                this.mutableSegmentFlow = StateFlowKt.MutableStateFlow(segmentAt(this.player.getPlayer().L0()));
                this.segmentFlow2 = FlowKt.asStateFlow(this.mutableSegmentFlow);
                this.player.getClass();
                PlaybackSession session = this.player;
                // Passed to the player here and to z0 in onCleared. The update pipeline is
                // launched last, after every field is assigned.
                session.getPlayer().b0(this);
                SharedFlow updates = this.player.updates;
                SegmentTransform transform = new SegmentTransform(updates, this, (byte) 0);
                // updates pass through a SegmentTransform and ProcessingLambda on the main
                // dispatcher, then a second SegmentTransform wrapped by pz7.k on the default
                // dispatcher. Each result reaches StateEmitContinuation in viewModelScope, which
                // stops collecting when the ViewModel is cleared.
                Flow flow = FlowKt.flowOn(new ProcessingLambda(transform, this, (byte) 17), Dispatchers.getMain());
                Flow flow2 = FlowKt.flowOn(pz7.k(new SegmentTransform(flow, this, (byte) 1)), context);
                StateEmitContinuation emitter = new StateEmitContinuation(this, null);
                FlowKt.launchIn(FlowKt.onEach(flow2, emitter), ViewModelKt.getViewModelScope(this));
                return;
            }
            ErrorThrower.throwIllegalState(HashUtils.concatClassName(PlaybackController.class, " plugin not attached to the player"));
            throw null;
        }
        ErrorThrower.throwIllegalState(HashUtils.concatClassName(PlaybackController.class, " plugin not attached to the player"));
        throw null;
    }

    @Override
    public final void C(Player.PositionInfo tz, Player.PositionInfo tz2, int i) {
        tz.getClass();
        tz2.getClass();
        // C and k both publish a freshly computed state, so observers of segmentState see the
        // change.
        SegmentsState state = currentSegmentState();
        MutableStateFlow mutableState = this.mutableSegmentState;
        mutableState.getClass();
        mutableState.setValue(state);
    }

    @Override
    public final void K(int i, MediaItem item) {
        // Only an item equal to the player's N0() counts. Zeroing lastPosition after the recompute
        // makes currentSegmentState fall back to m8d.b until c0() is set and positive again.
        if (item == null || !item.equals(this.player.getPlayer().N0())) {
            return;
        }
        currentSegmentState();
        this.lastPosition = 0L;
    }

    @Override
    public final void P(o58 update) {
        update.getClass();
        // The result is discarded; the call matters only when c0() is set and positive, where it
        // updates lastPosition.
        currentSegmentState();
    }

    /**
     * A set, positive c0() with L0() >= 0 is stored in lastPosition and uses the live list. Later,
     * an unset c0() still keeps the list while lastPosition is non-zero and L0() >= 0, for example
     * lastPosition 120000 and L0() 5000.
     */
    public final SegmentsState currentSegmentState() {
        // -9223372036854775807L is the sentinel for an unset time
        if (this.player.getPlayer().c0() != -9223372036854775807L && this.player.getPlayer().c0() > 0 && this.player.getPlayer().L0() >= 0) {
            o28 sessionPlayer = this.player.getPlayer();
            this.lastPosition = sessionPlayer.c0();
            return new SegmentsState((j76) this.segmentsState.getValue());
        }
        if (this.lastPosition == 0 || this.player.getPlayer().L0() < 0) {
            return new SegmentsState(m8d.b);
        }
        return new SegmentsState((j76) this.segmentsState.getValue());
    }

    public final Source segmentAt(long j) {
        // This beginSection and the Trace.endSection below must stay paired on the same thread.
        String s = TraceSection.CALCULATE_CURRENT_PLAYING_SEGMENT.sectionName();
        s.getClass();
        CharsetUtil.beginSection(s);
        List list = (List) ((ImmutableList) this.segmentsState.getValue());
        // The index is -(r + 1) - 1 for the result r of v00.l. r = -3 gives index 1, while r = -1
        // gives -1, for which getOrNull returns null, as it does for any index past the end.
        Source segment = (Source) kotlin.collections.CollectionsKt.getOrNull(list, -(v00.l(list, new CursorHandleDrawer(j, (byte) 4)) + 1) - 1);
        Trace.endSection();
        return segment;
    }

    @Override
    public final void k(int i) {
        SegmentsState state = currentSegmentState();
        MutableStateFlow mutableState = this.mutableSegmentState;
        mutableState.getClass();
        mutableState.setValue(state);
    }

    @Override
    public final void onCleared() {
        PlaybackSession session = this.player;
        session.getClass();
        // Pairs with the b0(this) call in the constructor.
        session.getPlayer().z0(this);
    }
}
