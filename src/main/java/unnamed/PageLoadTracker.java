/*
 * Counts page loads through an event queue whose scope is limited to a parallelism of one. Each
 * increment posts an action. The resulting flow runs PageLoadCounter on each event, passes through
 * a ThrottledCollector built with 1000L, and then runs PageLoadReporter. The whole chain is
 * launched once, in the constructor.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class PageLoadTracker {
    public final EventQueue dispatcher;
    public int pageLoadCount;

    public PageLoadTracker() {
        final DispatcherBase defaultDispatcher = DefaultValues.defaultOptions;
        // limitedTo(1) stops the coroutines on this scope from running in parallel with each
        // other.
        final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SharedDispatcher.INSTANCE.limitedTo(1));
        this.dispatcher = new EventQueue(scope, 2);
        final EventFlow events = LangUtils.toFlow(this.dispatcher.events);
        final PageLoadCounter counter = new PageLoadCounter(this, null);
        final kotlinx.coroutines.flow.Flow counting = FlowKt.onEach(events, counter);
        final ThrottledCollector throttled = new ThrottledCollector(1000L, null, counting);
        final DelegatingHolder holder = new DelegatingHolder(throttled);
        final PageLoadReporter reporter = new PageLoadReporter(this, null);
        // Collection starts here, so actions posted after construction are already observed.
        FlowKt.launchIn(FlowKt.onEach(holder, reporter), scope);
    }

    public final void onIncrementPageLoad() {
        this.dispatcher.post(PageLoadAction.INCREMENT_PAGE_LOAD_WITH_THROTTLE);
    }
}
