package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Waits until the constraints of the work spec stop being met, stores the reason and cancels the future.
 */
internal suspend fun constraintsReason(
    workConstraintsTracker: WorkConstraintsTracker,
    workSpec: WorkSpec,
    atomicReason: AtomicInteger,
    future: WorkFuture,
) {
    val reason = awaitUnmetConstraintsReason(workConstraintsTracker, workSpec)
    // The reason is stored before cancelling, so code reacting to the cancellation can already
    // read it.
    atomicReason.set(reason)
    future.cancel(true)
}
