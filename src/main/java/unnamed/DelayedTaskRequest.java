/*
 * Task that works in two modes, set by the constructor used. One constructor pairs a TokenStorage
 * with a SchedulingContext for execute; the other pairs a String with an EventPayload for deliver.
 * execute schedules an event delayMillis after the storage clock's current time. deliver enqueues
 * a fresh string-mode copy on the TaskRegistry queue supplied by the container. The fields are
 * typed Object, so each method casts them and throws ClassCastException when called on an instance
 * of the other mode.
 */
package unnamed;

public final class DelayedTaskRequest implements TaskListener, DeliverableTask {
    public final Object target;
    public final long delayMillis;
    public final Object dataValue;

    public DelayedTaskRequest(TokenStorage target, SchedulingContext dataValue, long delayMillis) {
        
        this.target = target;
        this.dataValue = dataValue;
        this.delayMillis = delayMillis;
    }

    @Override
    public void deliver(InstanceSupplier container) {
        
        String target = (String) this.target;
        EventPayload dataValue = (EventPayload) this.dataValue;
        ((TaskRegistry)
            container
                .get())
            .queue
            .enqueue(
                new DelayedTaskRequest(
                    target,
                    delayMillis,
                    dataValue
                )
            );
    }

    @Override
    public Object execute() {
        TokenStorage storage = (TokenStorage) this.target;
        SchedulingContext context = (SchedulingContext) this.dataValue;
        EventScheduler scheduler =
                (EventScheduler) storage.scheduler;
        // Example: a clock reading of 1000 with delayMillis 250 gives a trigger time of 1250.
        long triggerTimeMillis =
                ((Clock4) storage.clock)
                        .now() +
                delayMillis;
        // Throws NullPointerException when the storage has no scheduler, before the event is
        // created.
        scheduler.getClass();
        scheduler.schedule(
                new ScheduledEvent(
                        triggerTimeMillis,
                        context
                )
        );
        return null;
    }

    public DelayedTaskRequest(String target, long delayMillis, EventPayload dataValue) {
        this.target = target;
        this.delayMillis = delayMillis;
        this.dataValue = dataValue;
    }
}
