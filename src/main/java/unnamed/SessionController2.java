/*
 * Command sink that holds a tracker, an event bus and a view model, plus a coroutine scope built
 * for each instance from CoroutineContexts.DEFAULT. Its five public boolean flags are mutable and
 * all start true, so callers clear them rather than set them.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class SessionController2 implements CommandSink {

    public final SearchViewModel scheduler;
    public final CoroutineScope scope;
    public final EventBus listener;
    public boolean isReady;
    public boolean isPaused;
    public boolean isEnabled;
    public boolean isActive;
    public final AnalyticsTracker2 config;
    public boolean isVisible;

    public SessionController2(AnalyticsTracker2 config, EventBus listener, SearchViewModel scheduler) {
        this.config = config;
        this.listener = listener;
        this.scheduler = scheduler;
        DefaultOptions options = DefaultValues.defaultOptions;
        this.scope = CoroutineScopeKt.CoroutineScope(CoroutineContexts.DEFAULT);
        this.isReady = true;
        this.isPaused = true;
        this.isEnabled = true;
        this.isActive = true;
        this.isVisible = true;
    }
}
