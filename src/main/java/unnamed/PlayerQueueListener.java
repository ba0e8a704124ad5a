/*
 * Reacts to queue changes only when there is no player or the player is not ready. An empty queue
 * clears the coordinator's items. A non-empty queue, while the items are still empty, cancels any
 * running selection job and stores a newly launched SelectionCoroutine in the coordinator's sink.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Job;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerQueueListener implements PlayerListener {
    public final SelectionCoordinator owner;

    public PlayerQueueListener(SelectionCoordinator selectionCoordinator) {
        this.owner = selectionCoordinator;
    }

    @Override
    public final void onQueueChanged(TrackGroupList trackGroupList) {
        ExoPlayer value = (ExoPlayer) ((StateFlow)this.owner.logger.playerHolder.playerFlow).getValue();
        boolean z = false;
        if (value != null) {
            if (!((PlayerImpl)value).isReady()) {
                z = true;
            }
        }
        else {
            z = true;
        }
        // A ready player returns early, leaving the items and the job untouched.
        if (!z) {
            return;
        }
        if (trackGroupList.groups.isEmpty()) {
            this.owner.settings.items = kotlin.collections.CollectionsKt.emptyList();
        }
        else {
            // Existing items are kept, so a new selection starts only when the list is empty.
            if (!this.owner.settings.items.isEmpty()) {
                return;
            }
            Job streams = this.owner.sink;
            if (streams != null) {
                // The previous job is cancelled first so that it does not run alongside the new
                // one.
                streams.cancel(null);
            }
            SelectionCoordinator selectionCoordinator = this.owner;
            selectionCoordinator.sink = CoroutineLauncher.launch(selectionCoordinator.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, null, new SelectionCoroutine(selectionCoordinator, trackGroupList, null), 2);
        }
    }
}
