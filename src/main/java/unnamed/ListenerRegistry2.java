/*
 * Keeps one chain of listeners and one dispatching function for each collector key, stored in
 * LinkedHashMaps so insertion order is kept.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ListenerRegistry2 {
    public final LinkedHashMap entries;
    public final LinkedHashMap listeners;
    public final LinkedHashMap states;
    public final ActionDispatcher lock;

    public ListenerRegistry2() {
        this.entries = new LinkedHashMap();
        this.listeners = new LinkedHashMap();
        this.states = new LinkedHashMap();
        this.lock = new ActionDispatcher((byte) 9);

        int initValue = InitState.value;
    }

    /**
     * Each call wraps the listener already stored for the key, which is null on the first call,
     * together with the new one in a ChainedListener, so repeated registrations build a chain. The
     * dispatcher entry is created only on the first registration for a key. A null collector
     * throws NullPointerException before anything is stored.
     */
    public final void register(Collector collector, OneArgFunction listener) {
        collector.getClass();
        AttributeKey key = collector.getKey();
        OneArgFunction previous = (OneArgFunction) this.listeners.get(key);
        this.listeners.put(collector.getKey(), new ChainedListener(previous, listener, (byte) 0));
        Object currentKey = collector.getKey();
        if (this.entries.containsKey(currentKey)) {
            return;
        }

        this.entries.put(collector.getKey(), new DispatchingFunction2(collector, (byte) 15));
    }
}
