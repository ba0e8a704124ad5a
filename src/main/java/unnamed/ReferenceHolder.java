/*
 * Holds an atomic reference, initially null, together with a coroutine mutex that starts unlocked.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {

    public final AtomicReference pending = new AtomicReference<>(null);

    public final kotlinx.coroutines.sync.Mutex lifecycleScope = kotlinx.coroutines.sync.MutexKt.Mutex(false);
}
