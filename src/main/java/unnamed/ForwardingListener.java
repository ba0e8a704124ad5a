/*
 * Passes cast events and bundles to the sinks stored in SharedState. While the event sink is still
 * a NoOpListener, events are also buffered in state.events. When the connector task is ready,
 * onTaskReady looks up the "clx" component, or "crash" if that is absent. It then installs a new
 * EventHolder and ReceiverHolder as the sinks.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public final class ForwardingListener implements EventSink, BundleSink, TaskListener {
    public final SharedState owner;

    public ForwardingListener(SharedState owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(CastEvent event) {
        SharedState state = owner;
        synchronized (state) {
            // Buffers only while the placeholder sink is installed. The event still goes to the
            // current sink either way.
            if (state.eventSink instanceof NoOpListener) {
                ((ArrayList) state.events).add(event);
            }
            ((EventSink) state.eventSink).onEvent(event);
        }
    }

    @Override
    public void onTaskReady(DeferredValue provider) {
        SharedState state = owner;
        ConnectorHandle connector = (ConnectorHandle) provider.get();
        EventHolder eventHolder = new EventHolder(connector);
        ComponentHolder componentHolder = new ComponentHolder();
        // Check if clx component is available
        ComponentRegistry registry = (ComponentRegistry) connector;
        // The same componentHolder is given to the registry and later receives the new holders as
        // its secondary and primary.
        ComponentHandle component = registry.getComponent("clx", componentHolder);
        if (component == null) {
            // Fallback to crash component
            component = registry.getComponent("crash", componentHolder);
        }
        if (component == null) {
            // With neither component present the sinks stay as they are and buffered events
            // remain.
            return;
        }
        EventHolder newEventHolder = new EventHolder();
        ReceiverHolder receiverHolder = new ReceiverHolder();
        receiverHolder.lock = new Object();
        receiverHolder.eventHolder = eventHolder;
        // Takes the same lock as onEvent, so an event sees either the old sinks or the new ones,
        // never a mix.
        synchronized (state) {
            Iterator iterator = ((ArrayList) state.events).iterator();
            while (iterator.hasNext()) {
                newEventHolder.event = (CastEvent) iterator.next();
            }
            componentHolder.secondary = newEventHolder;
            componentHolder.primary = receiverHolder;
            state.eventSink = newEventHolder;
            state.bundleSink = receiverHolder;
        }
    }

    @Override
    public void onBundle(Bundle bundle) {
        ((BundleSink) owner.bundleSink).onBundle(bundle);
    }
}
