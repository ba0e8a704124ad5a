/*
 * Keeps the UI state for video content in a MutableState and changes it only through
 * compare-and-set retry loops, so a write made meanwhile by another thread is retried rather than
 * overwritten. reset cancels the coroutines of the main-immediate scope, swaps in a fresh
 * ContentUiState and cancels any pending job. selectItem checks a requested item id and slug
 * against the current content's entries. If they don't match, it falls back to the default key or
 * the first key, then writes the chosen id and slug into the state.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class ContentManager {
    public final ResultMapper3 config;
    public final ContentCallback fetchFunction;
    public final AutoUpdateProgressAggregator cache;
    public final ContentCallback sink;
    public final MutableState stateHolder;
    public final CoroutineScope stateFlow;
    public ErrorLoggingHandler pendingJob;

    public ContentManager(ResultMapper3 config, ContentCallback fetchFunction, AutoUpdateProgressAggregator cache, ContentCallback sink) {
        this.config = config;
        this.fetchFunction = fetchFunction;
        this.cache = cache;
        this.sink = sink;
        CoroutineDispatcher dispatcher = DefaultValues.defaultOptions;
        // The scope runs on the main dispatcher's immediate variant, and reset cancels its whole
        // context.
        this.stateFlow = CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.mainDispatcher.immediate);
        // The initial state is built the same way as the fresh state that reset installs.
        this.stateHolder = LoadStates.wrapNullable(new ContentUiState(null, 15));
    }

    public final void reset() {
        // Cancelling the scope's context stops its child coroutines before the state is cleared,
        // so none of them can write over the fresh state.
        CoroutineLauncher.cancel(this.stateFlow.getCoroutineContext());
        MutableState stateHolder;
        Object value;
        // Atomically replace the current state with a fresh one
        do {
            stateHolder = this.stateHolder;
            value = stateHolder.getValue();
            ContentUiState current = (ContentUiState) value;
        } while (!stateHolder.compareAndSet(value, new ContentUiState(null, 15)));
        // pendingJob stays null until a job is assigned, so the check avoids a
        // NullPointerException; cancel(null) cancels without giving a specific cause.
        ActiveJob job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    /**
     * Reads through a read-only view of stateHolder and returns the content field of the current
     * ContentUiState.
     */
    public VideoContent getState() {
        return ((ContentUiState) ResultKt.asReadOnly(stateHolder).delegate.getValue()).content;
    }

    public final void selectItem(int itemId, String slug) {
        // Throws NullPointerException at once if slug is null, before any state is read.
        slug.getClass();
        VideoContent state = getState();
        boolean valid = false;
        // Only content whose status is Available is handled; in any other status the call leaves
        // the state unchanged.
        if (state.status == ContentStatus.Available) {
            VideoContent state2 = getState();
            Map playbackSpeeds = state2.entries;
            int position = state2.defaultKey;
            // An empty entries map skips the whole update, which also keeps CollectionUtils.first
            // from ever running on an empty key set.
            if (!playbackSpeeds.isEmpty()) {
                // The int itemId is boxed to look up the entry; a missing key leaves valid false.
                ContentEntry entry = (ContentEntry) playbackSpeeds.get(itemId);
                if (entry != null) {
                    FlagHolder2 holder1 = entry.getGroup();
                    if (holder1 != null) {
                        List videoItems = holder1.getItems();
                        if (videoItems != null) {
                            Iterable items = (Iterable) videoItems;
                            // Empty collections skip the loop; an iterable that is not a
                            // Collection is always iterated.
                            if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
                                Iterator iter = items.iterator();
                                while (iter.hasNext()) {
                                    if (Objects2.areEqual(((VideoItem) iter.next()).getSlug(), slug)) {
                                        valid = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Fall back to the default key, or else the first available one
                if (!valid) {
                    // For example, with keys {3, 5}, defaultKey 5 and a requested id 7 that has no
                    // matching slug, itemId becomes 5. With defaultKey 9 it becomes the first key
                    // in the map's iteration order.
                    if (playbackSpeeds.keySet().contains(position)) {
                        itemId = position;
                    } else {
                        Iterable firstKey = (Iterable) playbackSpeeds.keySet();
                        itemId = ((Number) CollectionUtils.first(firstKey)).intValue();
                    }
                }
                MutableState stateHolder;
                Object newValue;
                // Each retry copies the latest state with the chosen id and slug, so a concurrent
                // change between read and write forces a fresh copy instead of being lost.
                do {
                    stateHolder = this.stateHolder;
                } while (!stateHolder.compareAndSet(newValue = stateHolder.getValue(), ContentUiState.copy((ContentUiState) newValue, itemId, slug, null, 12)));
            }
        }
    }
}
