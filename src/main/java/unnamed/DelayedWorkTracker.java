/*
 * Keeps the GreedyWorkScheduler and WorkClock passed in, together with a new, empty scheduledWork
 * map for each instance. The static block calls Logger3.buildWorkName once, when the class loads.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int DEFAULT_FLAGS = 0;
    public final WorkClock clock;
    public final GreedyWorkScheduler scheduler;
    public final HashMap scheduledWork;

    static {
        Logger3.buildWorkName("DelayedWorkTracker");
    }

    public DelayedWorkTracker(GreedyWorkScheduler greedyWorkScheduler, WorkClock workClock, BundleCodec bundleCodec) {
        this.scheduler = greedyWorkScheduler;
        this.clock = workClock;
        this.scheduledWork = new HashMap();
    }
}
