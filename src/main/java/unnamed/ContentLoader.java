package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;

public final class ContentLoader {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableStateFlow isLoading;
    public final EventQueue source;
    public final FlowMerger state;
    public kotlinx.coroutines.Job activeJob;

    public ContentLoader(Context context, kotlinx.coroutines.CoroutineScope scope, SettingsStore settings) {
        this.scope = scope;
        this.isLoading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.source = new EventQueue(scope, 2);

        SearchFlow mapped = Objects2.asFlow(source.flow);
        this.state = new FlowMerger(mapped, settings, (byte) 3);
    }

    /** Cancels the running load, if any, and launches a new one for the query. */
    public static void load(ContentLoader loader, String query, Integer page, SearchSource source, int flags) {
        // Flag bits choose defaults: 16 drops the page and 64 resets the source to NA.
        if ((flags & 16) != 0) page = null;
        if ((flags & 64) != 0) source = SearchSource.NA;
        loader.getClass();

        // A null query throws here, before any running job is cancelled.
        query.getClass();
        // Only one load runs at a time, because the previous job is cancelled before activeJob is
        // replaced.
        kotlinx.coroutines.Job job = loader.activeJob;
        if (job != null) job.cancel(null);

        loader.activeJob = CoroutineLauncher.launch(loader.scope, null, null, new OpenDeepLinkCoroutine(loader, query, null, false, page, false, source, null), 3);
    }
}
