/*
 * Coroutine dispatcher that hands every block to the shared default scheduler and names itself
 * Dispatchers.IO. dispatch and dispatchYield differ only in the last flag they pass to the
 * scheduler.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable block) {
        kotlinx.coroutines.scheduling.DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, true, false);
    }

    @Override
    public final kotlinx.coroutines.CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        kotlinx.coroutines.internal.LimitedDispatcherKt.checkParallelism(parallelism);
        // A request at or above the scheduler's maximum pool size returns this dispatcher itself,
        // because no smaller limit applies; a smaller value, once checked, gets a limited view
        // from the base class.
        return parallelism >= kotlinx.coroutines.scheduling.TasksKt.MAX_POOL_SIZE ? this : super.limitedParallelism(parallelism, name);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable block) {
        kotlinx.coroutines.scheduling.DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, true, true);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
