package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends BaseDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    /**
     * dispatch and dispatchYield differ only in the last flag, which dispatchYield sets to true.
     */
    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable block) {
        SchedulerHolder.INSTANCE.scheduler.dispatchTask(block, true, false);
    }

    @Override
    public final BaseDispatcher limitedParallelism(int parallelism) {
        kotlinx.coroutines.internal.LimitedDispatcherKt.checkParallelism(parallelism);
        // A limit at or above the maximum pool size narrows nothing, so the same instance is
        // returned.
        return parallelism >= SchedulerSettings.maxPoolSize ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable block) {
        SchedulerHolder.INSTANCE.scheduler.dispatchTask(block, true, true);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
