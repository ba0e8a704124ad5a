package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Takes events from the given source and queues them on a channel, with a background job started
 * in the supplied scope.
 */
public final class AsyncEventDispatcher {
    public final EventSource eventSource;
    public final ConcurrentHashMap pendingRequests;
    public final AdEventSink eventChannel;

    public AsyncEventDispatcher(EventSource eventSource, kotlinx.coroutines.CoroutineScope scope) {
        this.eventSource = eventSource;
        this.pendingRequests = new ConcurrentHashMap();
        this.eventChannel = ChannelFactory.bufferedChannel(0, 6, null);
        is1.f(this.eventChannel);
        Dispatcher dispatcher = DefaultValues.defaultOptions;
        // The job is launched at construction, so dispatch begins as soon as the object exists.
        CoroutineLauncher.launch(scope, Policy.defaultContext, null, new ProductMediaMapper(this, null), 2);
    }
}
