// The builder ConfigStore copies a Registry into, adds a listener to and builds the next Registry from; written from its callers.
package unnamed;

import java.util.ArrayList;

public final class RegistryBuilder {
    public int size;
    public final ArrayList listeners;

    /** An empty builder; the flag byte is the defaults mask of the decompiled call. */
    public RegistryBuilder(byte defaults) {
        this.listeners = new ArrayList();
    }

    /** A builder holding a copy of the current registry's size and listeners. */
    public RegistryBuilder(Registry current) {
        this.size = current.size;
        this.listeners = new ArrayList(current.listeners);
    }

    public final void add(Object listener) {
        listeners.add(listener);
    }
}
