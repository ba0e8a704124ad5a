/*
 * Runnable whose job depends on the constructor used: kind 0 pushes a timestamp into a session
 * tracker, kind 1 logs an activity pause, schedules a delayed PausedTimeTask and may fire a pause
 * callback. Both paths reach state through the target's SessionController6.
 */
package unnamed;

import java.util.Objects;

public final class DelayedTask2 implements Runnable {
    public final InitializableComponent target;
    public final long timestamp;
    public final byte kind;

    public DelayedTask2(SessionUpdater t, long ts) {
        kind = 0;
        timestamp = ts;
        Objects.requireNonNull(t);
        target = t;
    }

    public DelayedTask2(ActivityHandler c, long ts) {
        kind = 1;
        timestamp = ts;
        Objects.requireNonNull(c);
        target = c;
    }

    @Override
    public final void run() {
        // The casts of target rely on the constructor that set kind to 0 or 1.
        switch (kind) {
            case 0: {
                SessionUpdater t = (SessionUpdater) target;
                SessionController6 ctrl = (SessionController6) t.controller;
                SessionTracker tr = ctrl.tracker;

                SessionController6.checkTracker(tr);
                tr.updateTimestamp(timestamp);
                // Clears the updater's pendingTask only after the timestamp has been applied.
                t.pendingTask = null;
                break;
            }
            default: {
                ActivityHandler c = (ActivityHandler) target;

                c.verifyState();
                c.verifyInitialized();
                SessionController6 ctrl = (SessionController6) c.controller;
                {
                    Logger5 lg = ctrl.logger;
                    SessionController6.checkLogger(lg);
                    lg.writer.log(timestamp, "Activity paused, time");
                }

                AnalyticsTransport flow = c.transport;
                ActivityHandler owner = (ActivityHandler) flow.owner;
                ((SessionController6) owner.controller).clock.getClass();
                // Wall-clock time at this run goes with the paused timestamp into PausedTimeTask,
                // stored as the transport's pendingTask and posted to run after 2000 ms.
                long nowMs = System.currentTimeMillis();

                // Handle the pause after a delay
                PausedTimeTask helper = new PausedTimeTask(flow, nowMs, timestamp);
                flow.pendingTask = helper;
                owner.handler.postDelayed(helper, 2000L);

                SessionController6 ctrl2 = (SessionController6) c.controller;
                // The pause callback fires only when the controller's settings report enabled,
                // after the delayed task is already posted.
                if (ctrl2.settings.isEnabled()) {
                    ((PauseCallback) c.flow.target).onPause();
                }
                break;
            }
        }
    }
}
