/*
 * Backs a player screen with state flows built from the plugins attached to a playback session.
 * The constructor looks up the first playback controller plugin, then the first playback plugin
 * and then that plugin's first annotation manager, and construction fails if any of them is
 * missing. It exposes the controller's state, the manager's annotations, a derived options flow
 * and a network flag. The flag is kept current by collecting an external update flow in the
 * view-model scope and by updatePlaybackState, while applyPlayOptions resets the track selection.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.FlowKt;

import java.util.Iterator;
import androidx.lifecycle.ViewModelKt;

public final class PlayerSessionState extends PlayerStateBase {
    public String pendingText;
    public long pendingValue;
    public final byte maxAttempts = 10;
    /**
     * -1 means no selection; applyPlayOptions puts it back to -1 whenever new play options arrive.
     */
    public int selectedIndex = -1;
    public PlayerState trackState;
    public final StateFlow annotationFlow;
    /**
     * One shared default instance with all flags false and all references null; derivedState
     * starts with it and is reset to this same object.
     */
    public final FlowOptions stateFlowOptions;
    public final MutableStateFlow derivedState;
    public final StateFlow derivedFlow;
    public final MutableStateFlow networkState;
    public final StateFlow networkFlow;
    public final StateFlow playerFlow;

    public PlayerSessionState(PlaybackSession playbackSession, MutableStateFlow networkUpdateFlow) {
        super(playbackSession);
        this.trackState = playbackSession.getPlayer().getCurrentState();
        this.stateFlowOptions = new FlowOptions(false, null, null, null, null);
        PluginHost pluginHost = playbackSession.pluginHost;
        // first attached plugin that is a PlaybackController
        Iterator it = pluginHost.plugins.iterator();
        Object next;
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!(next instanceof PlaybackController));
        PlaybackController playbackController = next instanceof PlaybackController ? (PlaybackController) next : null;
        // No match leaves next null, so the lookup ends in an exception and the object is never
        // built.
        if (playbackController == null) {
            ErrorUtils.throwIllegalStateMessage(HashUtils.concatClassName(PlaybackController.class, " plugin not attached to the player"));
            throw null;
        }
        this.playerFlow = playbackController.state.stateFlow;
        // first attached plugin that is a PlaybackPlugin
        Iterator it1 = pluginHost.plugins.iterator();
        Object next1;
        do {
            if (!it1.hasNext()) {
                next1 = null;
                break;
            }
            next1 = it1.next();
        } while (!(next1 instanceof PlaybackPlugin));
        PlaybackPlugin playbackPlugin = next1 instanceof PlaybackPlugin ? (PlaybackPlugin) next1 : null;
        if (playbackPlugin == null) {
            ErrorUtils.throwIllegalStateMessage(HashUtils.concatClassName(PlaybackPlugin.class, " plugin not attached to the player"));
            throw null;
        }
        Object next2 = null;
        Iterator it2 = playbackPlugin.annotationManagers.iterator();
        // If no manager matches, next2 ends as the last element or stays null, and the type test
        // below turns either into null.
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            next2 = it2.next();
            if (((Annotation2) next2) instanceof AnnotationManager) {
                break;
            }
        }
        AnnotationManager annotationManager = next2 instanceof AnnotationManager ? (AnnotationManager) next2 : null;
        if (annotationManager != null) {
            this.annotationFlow = FlowUtils.asStateFlow(annotationManager.annotations);
            MutableStateFlow derived = StateFlowKt.MutableStateFlow(this.stateFlowOptions);
            this.derivedState = derived;
            this.derivedFlow = FlowUtils.asStateFlow(derived);
            // The flag is true only for network types 2, 3 and 4; type 1 and any other value give
            // false.
            int f = ConnectivityInfo.getNetworkType();
            MutableStateFlow network = StateFlowKt.MutableStateFlow(f != 1 && (f == 2 || f == 3 || f == 4));
            this.networkState = network;
            this.networkFlow = FlowUtils.asStateFlow(network);
            NetworkUpdateHandler handler = new NetworkUpdateHandler(this, null);
            // The collector runs in the view-model scope, so it keeps updating this state until
            // that scope is cancelled.
            ColorUtils.launchCollector(FlowKt.onEach(networkUpdateFlow, handler), ViewModelKt.getViewModelScope(this));
            return;
        }
        ErrorUtils.throwIllegalStateMessage(HashUtils.concatClassName(AnnotationManager.class, " no such annotation manager"));
        throw null;
    }

    @Override // unnamed.PlayerStateBase
    public final void applyPlayOptions(int i, PlayerState trackState) {
        this.trackState = trackState;
        this.selectedIndex = -1;
        this.derivedState.setValue(this.stateFlowOptions);
    }

    @Override // unnamed.PlayerStateBase
    public final void updatePlaybackState(int i) {
        // The int argument is not used; the network type is read afresh on each call and written
        // to networkState, which networkFlow exposes.
        int f = ConnectivityInfo.getNetworkType();
        boolean active = f != 1 && (f == 2 || f == 3 || f == 4);
        MutableStateFlow mutableState2 = this.networkState;
        mutableState2.getClass();
        mutableState2.setValue(Boolean.valueOf(active));
    }
}
