/*
 * Holds a pending-value reference and a suspend lock. run hands a RunBlock to withContext, using
 * the Default input policy, this runner and the given function.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CoroutineRunner {
    public final AtomicReference pendingRef = new AtomicReference(null);
    public final SuspendLock scopeRef = SuspendLocks.create();

    public static Object run(CoroutineRunner coroutineRunner, OneArgFunction oneArgFunction, SuspendContinuation continuation) {
        // Null check: a null runner throws NullPointerException here.
        coroutineRunner.getClass();
        return CoroutineScopeFactory.withContext(new RunBlock(InputPolicy.Default, coroutineRunner, oneArgFunction, null), continuation);
    }
}
