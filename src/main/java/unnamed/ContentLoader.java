package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import ru.renritec.app.ui.fragment.search.start.SearchSource;

public final class ContentLoader {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableStateFlow isLoading;
    public final EventQueue events;
    public final MutableStateFlow<Boolean> readyState;
    public kotlinx.coroutines.Job activeJob;

    public ContentLoader(Context context, kotlinx.coroutines.CoroutineScope scope, SettingsStore settings) {
        this.scope = scope;
        this.isLoading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.events = new EventQueue();
        // Open links are sent as soon as they are asked for; readyState holds them back while false.
        this.readyState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
    }

    /** Cancels the running load, if any, and launches a new one for the query. */
    public static void load(ContentLoader loader, String query, Integer page, SearchSource source, int flags) {
        // Flag bits choose defaults: 16 drops the page and 64 clears the source.
        if ((flags & 16) != 0) page = null;
        if ((flags & 64) != 0) source = null;
        loader.getClass();

        // A null query throws here, before any running job is cancelled.
        query.getClass();
        // Only one load runs at a time, because the previous job is cancelled before activeJob is
        // replaced.
        kotlinx.coroutines.Job job = loader.activeJob;
        if (job != null) job.cancel(null);

        OpenDeepLinkCoroutine openLink = new OpenDeepLinkCoroutine(loader, query, null, false, page, false, source);
        loader.activeJob = CoroutineLauncher.launch(loader.scope, null, null, (scope, continuation) -> openLink.invoke((kotlin.coroutines.Continuation) continuation), 3);
    }
}
