/*
 * Sets up an event pipeline. It creates a ConcurrentHashMap for pending requests and a channel
 * that it hands to is1.f, then starts a ProductMediaMapper coroutine in the given scope.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class AsyncEventDispatcher {
    public final EventSource eventSource;
    public final ConcurrentHashMap pendingRequests;
    public final Channel eventChannel;

    public AsyncEventDispatcher(EventSource eventSource, kotlinx.coroutines.CoroutineScope scope) {
        this.eventSource = eventSource;
        this.pendingRequests = new ConcurrentHashMap();
        // Capacity 0 makes this a rendezvous channel, so a send suspends until a receiver takes
        // the element.
        this.eventChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        is1.f(this.eventChannel);
        Dispatcher dispatcher = DefaultValues.defaultOptions;
        CoroutineLauncher.launch(scope, Policy.defaultContext, null, new ProductMediaMapper(this, null), 2);
    }
}
