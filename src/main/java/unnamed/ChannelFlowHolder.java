/*
 * Builds its coroutine scope from the main dispatcher's immediate variant and wires an event
 * pipeline that starts running before the constructor returns. A state flow is seeded with the
 * initial state, and three rendezvous channels are created, of which only channel and events are
 * kept in fields. The local source channel is wrapped, transformed and merged with events, then
 * buffered and collected by an EventCollector launched in this holder's scope.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ChannelFlowHolder implements CoroutineScope, ScopedComponent {

    public final CoroutineScope scope;
    public final List primaryItems;
    public final List secondaryItems;
    public final SearchParams2 searchParams;
    public final MutableStateFlow state;
    public final Channel channel;
    public final Channel events;

    public final EventHandler2 sharedFlow;

    public ChannelFlowHolder(HolderState initialState, List list, List list2, SearchParams2 searchParams) {
        super();

        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        this.scope = CoreUtils.createScope(Dispatchers.getMain().getImmediate());
        this.primaryItems = list;
        this.secondaryItems = list2;
        this.searchParams = searchParams;

        state = StateFlowKt.MutableStateFlow(initialState);
        // Capacity 0 with SUSPEND makes a rendezvous channel: a send suspends until a receiver
        // takes the element, so nothing is queued.
        channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        Channel source = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        events = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);

        this.sharedFlow = new EventHandler2(this, (byte) 20);
        new ScopeCallback(this, (byte) 7);

        EventStream collector = SharedUtils.asStream(source);

        var firstFlow = new TransformCollector(collector, null, this);

        DelegatingHolder eventFlow = new DelegatingHolder(firstFlow);

        var holder = new FlowWrapper(eventFlow, (byte) 4);

        var multipleFlow = new FlowSource[]{holder, SharedUtils.asStream(events)};

        int capacity = BufferDefaults.defaultCapacity;
        MergedFlow merged = new MergedFlow(multipleFlow, (byte) 0);
        BufferPolicy policy = BufferPolicy.SUSPEND;
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        BufferedFlow buffered = new BufferedFlow(merged, context, -2, policy, (byte) 1);
        EventCollector eventCollector = new EventCollector(this, null);
        // Collection is launched last, after every field is assigned, because the transform and
        // the collector both receive this holder and are started from it.
        FlowLaunchers.launchIn(new CollectingFlow(buffered, eventCollector, (byte) 2), this);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
