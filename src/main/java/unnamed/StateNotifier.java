/*
 * Sends listeners a state-2 notification while the current item is a reload request or the
 * holder's end state is a ReferenceInstance. Once that condition stops, it reports the delegate's
 * real playback state. The hasNotified flag links updateState and resetState, so each of them
 * dispatches at most once per change.
 */
package unnamed;

import android.util.SparseBooleanArray;
import androidx.media3.common.util.Assertions;

import java.util.LinkedHashSet;

public final class StateNotifier extends MergingPlayerHolder {

    public final LinkedHashSet listeners;
    public final StateFlagUpdater config;
    public boolean hasNotified;

    public StateNotifier(LinkedHashSet listeners, StateFlagUpdater config) {
        this.listeners = listeners;
        this.config = config;
    }

    public final void resetState() {
        if (!hasNotified) {
            return;
        }
        int state = ((PlaylistForwardingPlayer)this.getPlayer4()).delegate.getPlaybackState();
        // A delegate that is still in state 2 needs no correction, so the flag is cleared without
        // a dispatch.
        boolean isBuffering = (state == 2);
        hasNotified = false;
        if (isBuffering) {
            return;
        }
        this.dispatchState(state);
    }

    public final void updateState() {
        PlayableItem mediaItem = ((PlaylistForwardingPlayer)this.getPlayer4()).delegate.getCurrentItem();
        ReferenceProvider endState = (ReferenceProvider) ((PlaylistForwardingPlayer)this.getPlayer4()).playerHolder.current().playback.stateFlow.getValue();
        // Every failed check falls through to resetState. The dispatch is reached only with an
        // enabled config plus either a ReferenceInstance end state or a non-null reload item.
        if (!this.config.enabled) {
            this.resetState();
            return;
        }

        if (!(endState instanceof ReferenceInstance)) {
            if (mediaItem == null) {
                this.resetState();
                return;
            }
            if (!ResourceUtils.isReloadRequest(mediaItem)) {
                this.resetState();
                return;
            }
        }
        // Repeated calls while the condition holds return here, so state 2 goes out once until
        // resetState clears the flag.
        if (hasNotified) {
            return;
        }
        this.hasNotified = true;
        this.dispatchState(2);
    }

    public final void dispatchState(int state) {
        SparseBooleanArray sparseboolean = new SparseBooleanArray();
        for (int command : new int[] {4, 3}) {
            Assertions.checkState(!false);
            sparseboolean.append(command, true);
        }
        Assertions.checkState(!false);
        SparseFlagSet sparse = new SparseFlagSet(sparseboolean);
        BitMaskWrapper bitmask = new BitMaskWrapper(sparse);
        boolean isBuffering = (state == 2);
        boolean isPlaying = ((PlaylistForwardingPlayer)this.getPlayer4()).delegate.isPlaying();

        // Listeners are visited in insertion order, and each one gets these four callbacks in this
        // order with the same isPlaying value and flag set.
        for (PlayerListener listener : (LinkedHashSet<PlayerListener>) listeners) {
            listener.onPlayerStateChanged(state, isPlaying);
            listener.onPlaybackStateChanged(state);
            listener.onBufferingChanged(isBuffering);
            listener.onEvents(this.getPlayer4(), bitmask);
        }
    }
}
