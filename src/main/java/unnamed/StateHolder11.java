/*
 * Holds one process-wide AtomicReference that starts at RemoteConfigSource.DEFAULT_FACTORY.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class StateHolder11 {
    public static final AtomicReference STATE = new AtomicReference(RemoteConfigSource.DEFAULT_FACTORY);
}
