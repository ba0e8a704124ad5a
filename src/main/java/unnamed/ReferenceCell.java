/*
 * Holds an atomic reference that starts null, together with a coroutine Mutex created unlocked.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceCell {
    public final AtomicReference reference = new AtomicReference<>(null);
    public final kotlinx.coroutines.sync.Mutex subscriptions = kotlinx.coroutines.sync.MutexKt.Mutex(false);
}
