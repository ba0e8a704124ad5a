/*
 * Coordinates the start of a VAST ad group. It holds the ad break manager, the group state and the
 * playlist loader, and launches their coroutines when start runs. setGroupId prefixes the log tags
 * of the playlist loader and the group state with the group id.
 */
package unnamed;
import kotlinx.coroutines.Job;

import java.util.ArrayList;

public final class VastSequentialLoader {
    public final AdContext context;
    public final AdCallbacks callbacks;
    public final AdBreakManager loader;
    public final VastAdGroupLoader playlist;
    public volatile boolean pending;
    public final AdGroupState state;

    public VastSequentialLoader(AdContext context, AdCallbacks callbacks, VastAdGroupLoader playlist, AdGroupState state, AdBreakManager loader) {
        context.getClass();
        this.context = context;
        this.callbacks = callbacks;
        this.playlist = playlist;
        this.state = state;
        this.loader = loader;
        this.pending = true;
    }

    public final void setGroupId(String groupId) {
        groupId.getClass();
        VastAdGroupLoader vastAdGroupLoader = this.playlist;
        // For group id g1 the playlist tag becomes "g1 AdGroupVastSequentialLoader".
        vastAdGroupLoader.logTag = groupId.concat(" AdGroupVastSequentialLoader");
        AdGroupState groupState = this.state;
        groupState.logTag = groupId + " " + groupState.name;
    }

    // Runs only once; later calls do nothing.
    public final void start() {
        AdGroupState groupState;
        VastAdGroupLoader vastAdGroupLoader;
        if (this.pending) {
            this.pending = false;
            // Callbacks are disabled before any coroutine is launched.
            this.callbacks.enabled = false;
            AdBreakManager adBreakManager = this.loader;
            // Any earlier flow-collect job is cancelled before the new one replaces it, so the
            // manager holds a single job reference.
            Job activeJob = adBreakManager.job;
            if (activeJob != null) {
                activeJob.cancel(null);
            }
            adBreakManager.job = CoroutineLauncher.launch(adBreakManager.scope, null, null, new FlowCollectCoroutine2(adBreakManager, null), 3);
            SynchronizedLazy lazyValue = ErrorReporter.LAZY;
            ErrorReporter.get().getClass();
            groupState = this.state;
            ErrorReporter reporter = ErrorReporter.get();
            TaggedHolder[] holders = groupState.holders;
            // Status summary of the holders; the result is not used.
            ArrayList arrayList = new ArrayList(holders.length);
            for (TaggedHolder holder : holders) {
                // Each holder maps to "-" when absent, "err" when it holds no VastAdMeta, and "+"
                // otherwise.
                arrayList.add(holder == null ? "-" : ((VastAdMeta) holder.value) == null ? "err" : "+");
            }
            arrayList.toString();
            reporter.getClass();
            CoroutineLauncher.launch(groupState.scope, null, null, new ListenerRegistrationJob(groupState, null), 3);
            vastAdGroupLoader = this.playlist;
            SynchronizedLazy lazyValue2 = ErrorReporter.LAZY;
            ErrorReporter.get().getClass();
            ErrorReporter.get().getClass();
            // With three variants, lastIndex 1 launches loading of index 2, while lastIndex 2
            // launches nothing.
            if (vastAdGroupLoader.lastIndex == vastAdGroupLoader.variants.length - 1) {
                ErrorReporter.get().getClass();
            } else {
                int nextIndex = vastAdGroupLoader.lastIndex + 1;
                CoroutineLauncher.launch(vastAdGroupLoader.scope, null, null, new PagedItemsLoader(vastAdGroupLoader, nextIndex, null), 3);
            }
        }
    }
}
