package unnamed

/**
 * Collects the owner's controller state events with a PendingTask collector and ends only by
 * throwing, such as on cancellation.
 */
internal suspend fun ScheduledTaskSuspend(owner: KoinHolderTask): Nothing {
    owner.controller.state.events.collect(PendingTask(owner))
}
