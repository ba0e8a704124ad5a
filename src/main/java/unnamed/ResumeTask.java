/*
 * A Runnable that delivers a timestamp to one of two targets, chosen by kind. Kind 0 passes the
 * timestamp to SessionTracker.processTime. Kind 1 handles an activity resume: it logs the time and
 * may reset the lifecycle timer based on config flags. It then cancels the pending background
 * callback, clears the stored and in-memory background flags, may retry trigger URI registration
 * and updates usage.
 */
package unnamed;

import java.util.Objects;

public final class ResumeTask implements Runnable {
    /**
     * Set only by the constructors, 0 for SessionTracker and 1 for ActivityHandler; the casts in
     * run depend on this pairing.
     */
    public final byte kind;
    public final long timestamp;
    public final InitializableBase target;

    public ResumeTask(SessionTracker target, long timestamp) {
        this.kind = 0;
        this.timestamp = timestamp;
        // A null target throws NullPointerException before any field refers to it.
        Objects.requireNonNull(target);
        this.target = target;
    }

    public ResumeTask(ActivityHandler target, long timestamp) {
        this.kind = 1;
        this.timestamp = timestamp;
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        long timestamp = this.timestamp;
        InitializableBase target = this.target;
        switch (kind) {
            case 0:
                ((SessionTracker) target).processTime(timestamp);
                return;
            // Any kind other than 0 is treated as an ActivityHandler resume.
            default:
                ActivityHandler activityHandler = (ActivityHandler) target;
                androidx.lifecycle.Lifecycle.State lifecycle = activityHandler.lifecycle;
                // Thread and initialization checks run before any shared state is touched.
                activityHandler.checkThread();
                activityHandler.checkInitialized();

                // Reset the session timer when the activity comes back.
                SessionController6 controller = (SessionController6) activityHandler.owner;
                Logger5 logger = controller.logger;
                SessionController6.checkLogger(logger);
                logger.verbose.logValue(timestamp, "Activity resumed, time");
                Settings config = controller.config;
                // Leaving the labelled block with break l1 skips the timer reset.
                l1: {
                    // With RESUME_ON_FOREGROUND on, the timer resets when always-on or when the
                    // handler was backgrounded. With it off, it resets when always-on or when the
                    // stored background flag is set. Example: flag off, not always-on, stored flag
                    // false gives no reset.
                    if (config.getFlag(null, FlagRegistry.RESUME_ON_FOREGROUND)) {
                        if (config.isAlwaysOn() || activityHandler.backgrounded) {
                            ((ActivityHandler) lifecycle.handler).checkThread();
                            ((SessionTimer) lifecycle.timer).cancel();
                            // Start and last time are both set to the resume timestamp, so elapsed
                            // time counts again from zero.
                            lifecycle.startTime = timestamp;
                            lifecycle.lastTime = timestamp;
                        }
                    } else {
                        if (!config.isAlwaysOn()) {
                            PrefsStore store = controller.store;
                            SessionController6.checkStore(store);
                            if (!store.backgroundFlag.get()) {
                                break l1;
                            }
                        }
                        ((ActivityHandler) lifecycle.handler).checkThread();
                        ((SessionTimer) lifecycle.timer).cancel();
                        lifecycle.startTime = timestamp;
                        lifecycle.lastTime = timestamp;
                    }
                }
                // Cancel the pending background callback.
                AnalyticsTransport transport = activityHandler.transport;
                ActivityHandler handler = (ActivityHandler) transport.handler;
                handler.checkThread();
                SessionController6 controller2 = (SessionController6) handler.owner;
                PendingCallback pending = (PendingCallback) transport.pendingCallback;
                // A null pendingCallback means nothing was scheduled, so there is nothing to
                // remove.
                if (pending != null) {
                    handler.mainHandler.removeCallbacks(pending);
                }
                PrefsStore store = controller2.store;
                Tracker tracker = controller2.tracker;
                SessionController6.checkStore(store);
                // The persisted flag and the handler's flag are both cleared, and the next
                // resume's reset check reads them.
                store.backgroundFlag.set(false);
                handler.checkThread();
                handler.backgrounded = false;
                // The retry runs only when RETRY_TRIGGER_URIS is on and the tracker reports
                // needsRetry.
                if (controller2.config.getFlag(null, FlagRegistry.RETRY_TRIGGER_URIS)) {
                    SessionController6.checkTracker(tracker);
                    if (tracker.needsRetry) {
                        Logger5 logger2 = controller2.logger;
                        SessionController6.checkLogger(logger2);
                        logger2.verbose.log("Retrying trigger URI registration in foreground");
                        SessionController6.checkTracker(tracker);
                        tracker.registerTriggerUris();
                    }
                }
                Usage usage = activityHandler.usage;
                ActivityHandler handler2 = (ActivityHandler) usage.handler;
                handler2.checkThread();
                SessionController6 controller3 = (SessionController6) handler2.owner;
                if (controller3.isEnabled()) {
                    // Usage uses the current wall-clock time, not this task's timestamp, and only
                    // while the controller is enabled.
                    controller3.clock.getClass();
                    usage.update(System.currentTimeMillis());
                }
                return;
        }
    }
}
